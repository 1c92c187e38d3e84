/*
 * Declares two no-argument callbacks, one for confirming and one for cancelling.
 */
package com.company.consumers.utilities;

public interface OnCusDialogInterface {
    void onConfirmClick();

    void onCancelClick();
}
