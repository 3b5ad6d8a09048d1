package com.pelletix.us.AfibTogether.features.shared;

/**
 * Added after a blank save. It keeps the last-name field's activated state and error display in
 * step with typing.
 */
class BaseQuestionPatientView$LastNameTextWatcher extends BaseQuestionPatientView.ValidationTextWatcher {
    private final BaseQuestionPatientView view;

    BaseQuestionPatientView$LastNameTextWatcher(BaseQuestionPatientView view) {
        view.super();
        this.view = view;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        view.mLastNameEditText.setActivated(s.length() > 0 ? true : false);
        view.onEditTextChanged(view.mLastNameEditText);
    }
}
