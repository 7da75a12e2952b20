package com.mivavik.nursing.ui.purchases

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView

import com.mivavik.nursing.R
import com.mivavik.nursing.ui.base.BaseActivity

/**
 * Stand-in for the purchase screen: billing is not rebuilt in this build, so the screen only says
 * that plans can't be bought here, and nothing on it unlocks content.
 */
class PurchaseActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentWithToolbar(getString(R.string.purchase_title))
        setUp()
    }

    override fun setUp() {
        val message = TextView(this)
        message.setText(R.string.purchase_unavailable)
        findViewById<ViewGroup>(R.id.container).addView(message)
    }

    companion object {

        fun getStartingIntent(context: Context?): Intent {
            return Intent(context, PurchaseActivity::class.java)
        }
    }
}
