package com.zenvifen.shop.ui

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment

/** Base of the app's fragments: hostActivity is the activity the fragment is attached to. */
open class BaseFragment : Fragment() {
    lateinit var hostActivity: Activity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the context is not an Activity; reading hostActivity before attach throws too.
        hostActivity = context as Activity
    }
}
