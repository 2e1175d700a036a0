package com.eltator.moblie.base;

import androidx.fragment.app.Fragment;

/**
 * Common base of the plain (non-data-binding) fragments.
 */
public class UBaseFragment extends Fragment {
}
