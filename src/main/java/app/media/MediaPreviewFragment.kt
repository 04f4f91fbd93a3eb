/*
 * Shows a swipeable preview of media files, lets the user tick or untick each one, and returns the
 * ticked paths to the calling activity. The list and the earlier selection are removed from the
 * launcher's caches, so they can be read only once, while the starting item comes from the
 * fragment arguments. Page changes copy membership in selectedPaths to the check box, and check
 * box changes write back to that set and refresh the done label. Both exits put the selection and
 * a boolean action flag into the result and finish the activity.
 */
package app.media

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.cache.MediaActivityLauncher
import app.media.model.MediaFile
import app.ui.binding.PagerPanelBinding

class MediaPreviewFragment : Fragment() {

    private lateinit var binding: PagerPanelBinding
    private lateinit var adapter: MediaPreviewAdapter2

    private lateinit var mediaBeans: List<MediaFile>
    private var selectedPaths: MutableSet<String>? = null
    private lateinit var currentBean: MediaFile
    /**
     * Updated by onPageSelected; onConfirmClicked uses it to find the holder whose video it
     * releases.
     */
    private var currentPosition = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PagerPanelBinding.inflate(inflater, container, false)
        binding.apply {
            val arguments = arguments
            if (arguments != null) {
                @Suppress("UNCHECKED_CAST")
                val mediaList =
                    MediaActivityLauncher.getMediaBeansCache().remove("mediaBeans")?.get() as List<MediaFile>?

                @Suppress("UNCHECKED_CAST")
                val mediaSelectedPaths =
                    MediaActivityLauncher.getSelectedPathsCache().remove("mediaSelectedPaths")
                        ?.get() as List<String>?

                val mediaCurrentBean =
                    arguments.getParcelable<MediaFile>("mediaCurrentBeans")

                // A missing or empty list, or a missing starting item, shows a toast and closes
                // the activity.
                if (mediaList.isNullOrEmpty() || mediaCurrentBean == null) {
                    Toast.makeText(requireContext(), "数据异常", Toast.LENGTH_SHORT).show()
                    requireActivity().finish()
                    return@apply
                }
                mediaBeans = mediaList
                currentBean = mediaCurrentBean
                // Stays null when no selection was passed. Then toggling records nothing and the
                // done button stays disabled. The linked set drops duplicate paths and keeps the
                // selection order.
                selectedPaths = mediaSelectedPaths?.toCollection(LinkedHashSet())
            }

            icon.setOnClickListener { onConfirmClicked(it) }

            adapter = MediaPreviewAdapter2(requireActivity(), mediaBeans)
            pager.adapter = adapter
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    currentPosition = position
                    // If this changes the box's state, the check box listener runs and adds a path
                    // that is already present or removes one that is absent, so the set stays the
                    // same.
                    checkBox.isChecked =
                        selectedPaths?.contains(mediaBeans[position].path) == true
                }
            })

            // Tapping the container toggles the check box as a tap on the box would.
            this.container.setOnClickListener { onSelectAllClicked(it) }
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                onSelectionChanged(
                    buttonView,
                    isChecked
                )
            }
            updateDoneButton()
            titleText.setOnClickListener { onOriginalClicked(it) }

            // Jumps without animation to the opened item; indexOf finds it by MediaFile equality.
            pager.setCurrentItem(mediaBeans.indexOf(currentBean), false)
            checkBox.isChecked = selectedPaths?.contains(currentBean.path) == true
        }
        return binding.root
    }

    private fun onConfirmClicked(view: View) {
        // The first child of a ViewPager2 is its internal RecyclerView, where the holder for a
        // position can be looked up.
        val pagerChild =
            binding.pager[0] as? RecyclerView
        val holder = pagerChild?.findViewHolderForAdapterPosition(currentPosition)
        adapter.releaseVideo(holder)

        val activity = requireActivity()
        activity.setResult(Activity.RESULT_OK, Intent().apply {
            // When selectedPaths is null, this extra is left out; the false flag tells this exit
            // apart from onOriginalClicked, which sends true.
            selectedPaths?.let { putStringArrayListExtra("mediaSelectedPaths", ArrayList(it)) }
            putExtra("mediaPickerPreviewActionType", false)
        })
        requireActivity().finish()
    }

    private fun onSelectAllClicked(view: View) {
        binding.checkBox.performClick()
    }

    private fun onSelectionChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val currentBean = mediaBeans[binding.pager.currentItem]
        if (isChecked) {
            selectedPaths?.add(currentBean.path)
        } else {
            selectedPaths?.remove(currentBean.path)
        }

        updateDoneButton()
    }

    private fun onOriginalClicked(view: View) {
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_OK, Intent().apply {
            selectedPaths?.let { putStringArrayListExtra("mediaSelectedPaths", ArrayList(it)) }
            putExtra("mediaPickerPreviewActionType", true)
        })
        requireActivity().finish()
    }

    private fun updateDoneButton() {
        // Example: with two paths ticked, the label reads 完成(2) and is enabled; with an empty or
        // null set, it shows only 完成 and is disabled.
        if (selectedPaths.isNullOrEmpty()) {
            binding.titleText.apply {
                text = "完成"
                isEnabled = false
            }
        } else {
            binding.titleText.apply {
                text = "完成(${selectedPaths?.size})"
                isEnabled = true
            }
        }
    }
}
