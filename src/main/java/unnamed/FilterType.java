/*
 * Names the adjustments; GroupFilter keeps params for all of them except FILTER_NONE.
 */
package unnamed;

public enum FilterType {
    FILTER_NONE,
    BRIGHTNESS,
    CONTRAST,
    SATURATION
}
