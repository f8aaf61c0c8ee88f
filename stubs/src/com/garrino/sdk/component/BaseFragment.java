// Replacement of the maker's library com.garrino.sdk.component (BaseFragment): working replacement written from its callers.
package com.garrino.sdk.component;

import android.support.v4.app.Fragment;

/** Base of the app's fragments: a plain support Fragment (subclasses inflate their own view). */
public class BaseFragment extends Fragment {
}
