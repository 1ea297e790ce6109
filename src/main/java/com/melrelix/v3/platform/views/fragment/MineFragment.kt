/*
 * Builds a profile-style screen from a view binding and wires two rows: one opens a page through
 * DRouter, the other shows a single-button dialog whose text comes from a formatted string
 * resource. The binding is inflated in onCreateView, and onViewCreated then attaches the click
 * listeners. lazyInit does nothing, so all setup runs when the view is created.
 */
package com.melrelix.v3.platform.views.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.drouter.api.DRouter
import com.melrelix.v3.base.common.base.LazyFragment
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.platform.R
import com.melrelix.v3.platform.databinding.AppFragmentMinewBinding

class MineFragment : LazyFragment() {
    /**
     * Assigned in onCreateView. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: AppFragmentMinewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AppFragmentMinewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initItemView()
    }

    override fun lazyInit() {
    }


    private fun initItemView() {


        binding.llAboutUs.setOnClickListener {
            // 关于我们
            DRouter.build("/policy/about_app_activity").start(requireContext())
        }

        binding.llContactUs.setOnClickListener {
            showContactUsDialog()
        }
    }


    private fun showContactUsDialog() {
        val message = getString(R.string.app_contact_us_message)

        // The message resource serves as a format pattern, and the email resource fills its
        // placeholder.
        val email = String.format(message, getString(R.string.app_contact_us_email))
        DialogUtil.showCommonSingleButtonDialog(
            requireContext(),
            getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            email,
            Gravity.CENTER,
            false,
            ""
        ) { v, dialog ->
            dialog.dismiss()
        }
    }
}
