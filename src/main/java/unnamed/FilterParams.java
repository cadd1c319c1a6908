/*
 * A plain mutable holder filled by GroupFilter; nothing here keeps value within min and max.
 */
package unnamed;

/**
 * One adjustment's range, default, step and current value.
 */
public class FilterParams {
    public float minValue;
    public float maxValue;
    public float defaultValue;
    public float step;
    public float value;
}
