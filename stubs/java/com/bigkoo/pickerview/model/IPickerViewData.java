// Stand-in for Android-PickerView (com.bigkoo.pickerview.model.IPickerViewData), which no registry
// serves here: an item that names itself in the picker.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
