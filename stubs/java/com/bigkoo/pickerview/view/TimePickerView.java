// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView), which no registry
// serves here: the app only declares a field of this type.
package com.bigkoo.pickerview.view;

public class TimePickerView {
}
