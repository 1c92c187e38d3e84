/*
 * A plain Fragment that adds only a public progress-dialog slot for subclasses.
 */
package com.company.consumers.activity;

import android.app.Dialog;
import android.app.Fragment;

public class BaseFragment extends Fragment {
	public Dialog mProgressDialog;
}
