/*
 * Pairs an image path with its own copy of a group filter.
 */
package com.pelbezo.kunicam.model;

import unnamed.GroupFilter;

public class ImagePresetFilterModel {
    public String imagePath;
    public GroupFilter curGroupFilter;

    public ImagePresetFilterModel() {

    }

    /**
     * Copies the given filter into a fresh GroupFilter instead of keeping the reference, so the
     * model does not share the caller's object.
     */
    public static ImagePresetFilterModel createNew(GroupFilter groupFilterWrapper, String path)  {
        ImagePresetFilterModel model = new ImagePresetFilterModel();

        model.imagePath = path;
        model.curGroupFilter = new GroupFilter();
        model.curGroupFilter.copyFrom(groupFilterWrapper);

        return model;
    }
}
