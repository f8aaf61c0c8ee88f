// Replacement of the maker's library com.garrino.sdk.component.ui.dailog (OnDialogClickEvent): working replacement written from its callers.
package com.garrino.sdk.component.ui.dailog;

public interface OnDialogClickEvent {
    void onConfirm();

    void onCancel();
}
