/*
 * Re-runs the company search on every text change and pushes the results into the activity's
 * selection dialog. Empty text lists all companies, text made only of letters is matched by
 * initials after lowercasing, and any other text is matched by name.
 */
package com.lornevio.driver_app.ui.activity;

import android.text.Editable;

import com.lornevio.driver_app.ui.widget.SearchTextWatcher;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.Validator;

class AddBindTextWatcher extends SearchTextWatcher {

	final AddBindActivity activity;

	AddBindTextWatcher(AddBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		final String searchTerm = s.toString();
		if (!StringUtils.isEmpty(searchTerm)) {
			if (Validator.isLetters(searchTerm)) {
				// Example: "ZG" becomes "zg" before the initials lookup.
				String pinyin = searchTerm.toLowerCase();
				activity.companies = activity.companyRepository.findByInitials(pinyin);
			} else {
				activity.companies = activity.companyRepository.findByName(searchTerm);
			}
		} else {
			activity.companies = activity.companyRepository.findAll();
		}
		activity.fillCompanyNames();
		// The dialog is refreshed from companyNames after fillCompanyNames has run.
		activity.selectDialog.updateListItems(activity.companyNames);
	}
}
