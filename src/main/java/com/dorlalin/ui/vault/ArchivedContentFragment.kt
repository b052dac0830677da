package com.dorlalin.ui.vault

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.archive2.FacebookPostAdapter
import app.archive2.InstagramPostAdapter
import app.archive2.TwitterPostAdapter
import app.archive4.ViewClickListener
import app.archive5.ArchivedContentViewState
import app.cards2.safelyCollectFlowsInFragment
import app.media2.MediaAdapter
import app.vault.viewmodel.ArchivedContentViewModel
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.DialogHelper
import com.google.android.material.appbar.MaterialToolbar
import javax.inject.Inject
import presenter.ObjectPresenterAdapter

/**
 * The posts archived from one service (argument service_type), shown with the same post
 * presenters as the privacy checkup.
 */
class ArchivedContentFragment :
    BaseMVIFragment<ArchivedContentViewModel, ArchivedContentViewState>(R.layout.fragment_archived_content),
    MediaAdapter.MediaItemListener {

    @Inject
    lateinit var dialogHelper: DialogHelper

    private var hasShownDialog = false

    private val serviceType: ServiceType
        get() = requireArguments().get("service_type") as ServiceType

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.title = serviceType.type
        // Type 12 of the shared listener pops this screen back to its root.
        toolbar.setNavigationOnClickListener(ViewClickListener(this, 12))

        val adapter = ObjectPresenterAdapter().apply {
            registerPresenter(TwitterPostAdapter(requireContext(), this@ArchivedContentFragment))
            registerPresenter(FacebookPostAdapter(requireContext(), this@ArchivedContentFragment))
            registerPresenter(InstagramPostAdapter(requireContext(), this@ArchivedContentFragment))
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        val errorView = view.findViewById<TextView>(R.id.error_text_view)

        val state = viewModel.initState(serviceType)
        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                state.collect {
                    showLoading(it.isLoading)
                    val error = it.error
                    errorView.isVisible = error != null
                    if (error != null) errorView.setText(error)
                    adapter.submitList(it.archivedContent)
                }
            }
        )
    }

    override fun onMediaClick() {
        // The media info is explained once per screen.
        if (!hasShownDialog) {
            dialogHelper.showMediaInfoDialog(this)
            hasShownDialog = true
        }
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectArchivedContent(this)
    }
}
