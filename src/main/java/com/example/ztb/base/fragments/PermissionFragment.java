package com.example.ztb.base.fragments;

import android.view.View;

/**
 * A fragment that handles its views' clicks itself.
 */
public abstract class PermissionFragment extends BaseFragment implements View.OnClickListener {
}
