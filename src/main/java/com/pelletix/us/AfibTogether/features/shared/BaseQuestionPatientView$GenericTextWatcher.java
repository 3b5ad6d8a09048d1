package com.pelletix.us.AfibTogether.features.shared;

/**
 * Runs only the shared validation; setupEditText registers it on every input.
 */
class BaseQuestionPatientView$GenericTextWatcher extends BaseQuestionPatientView.ValidationTextWatcher {
    BaseQuestionPatientView$GenericTextWatcher(BaseQuestionPatientView view) {
        view.super();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
    }
}
