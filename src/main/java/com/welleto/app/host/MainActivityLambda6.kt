/*
 * Handles clicks for several views, with classId choosing which captured object reacts. Ids 1 to 5
 * drive media player controls: toggling fullscreen, changing track selection parameters, opening
 * settings sub-windows and starting overflow animations. Ids 7, 8 and the fallback act on text
 * field end icons. Each branch casts firstCapture to a fixed type, so the id and the capture must
 * be built as a pair.
 */
package com.welleto.app.host

import android.text.method.PasswordTransformationMethod
import android.view.View

import androidx.media3.common.BasePlayer
import androidx.media3.exoplayer.ExoPlayerImpl
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerControlViewLayoutManager

import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.ClearTextEndIconDelegate
import com.google.android.material.textfield.DropdownMenuEndIconDelegate
import com.google.android.material.textfield.PasswordToggleEndIconDelegate
import com.welleto.makeitreal.R

// Shared click handler; classId selects which captured target handles the click.
class MainActivityLambda6(
    @JvmField val classId: Int,
    @JvmField val firstCapture: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            0 -> MainActivity.`$r8$lambda$EC8mLDJEXyH28MarPb4JsjMIvRI`(firstCapture as MainActivity, view)

            1 -> {
                val playerControlView = firstCapture as PlayerControlView
                // Passes the negation of the current state, so each click flips between fullscreen
                // and windowed.
                playerControlView.updateIsFullscreen(!playerControlView.isFullscreen)
            }

            2 -> {
                val playerControlView = (firstCapture as PlayerControlView.TextTrackSelectionAdapter).`this$0`
                val player = playerControlView.player
                // 29: command for setting track selection parameters
                if (player != null && (player as BasePlayer).isCommandAvailable(29)) {
                    // The current parameters are copied into a builder, so only the changed fields
                    // differ. The new set then replaces the player's parameters in a single call.
                    val trackSelectionParameters = (playerControlView.player as ExoPlayerImpl).getTrackSelectionParameters()
                    val currentPlayer = playerControlView.player
                    val builder = DefaultTrackSelector.Parameters.Builder(trackSelectionParameters)
                    // Track type 1 is audio
                    builder.clearOverridesOfType(1)
                    builder.setTrackTypeDisabled(1)
                    val parameters = DefaultTrackSelector.Parameters(builder)
                    (currentPlayer as ExoPlayerImpl).setTrackSelectionParameters(parameters)
                    val autoText = playerControlView.resources.getString(R.string.exo_track_selection_auto)
                    // Row 1 of the settings list shows the auto label after the change. Row 1 is
                    // the same row that id 3 maps to the audio track window.
                    playerControlView.settingsAdapter.subTexts[1] = autoText
                    playerControlView.settingsWindow.dismiss()
                }
            }

            3 -> {
                val holder = firstCapture as PlayerControlView.SettingViewHolder
                val bindingAdapter = holder.mBindingAdapter
                // The position stays -1 unless the holder has a binding adapter and is attached to
                // a RecyclerView with an adapter that is the same object as the binding adapter. A
                // detached holder, for example, keeps -1 and so falls through to dismissing the
                // window below.
                var position = -1
                if (bindingAdapter != null) {
                    val ownerRecyclerView = holder.mOwnerRecyclerView
                    if (ownerRecyclerView != null) {
                        val adapter = ownerRecyclerView.adapter
                        if (adapter != null) {
                            val adapterPosition = holder.mOwnerRecyclerView.getAdapterPositionInRecyclerView(holder)
                            if (adapterPosition != -1 && holder.mBindingAdapter === adapter) {
                                position = adapterPosition
                            }
                        }
                    }
                }
                val playerControlView = holder.`this$0`
                val settingsButton = playerControlView.settingsButton
                // Row 0 opens the playback speed list and row 1 opens the audio track list, both
                // anchored to the settings button. Any other row, or -1, only closes the settings
                // window.
                if (position == 0) {
                    playerControlView.displaySettingsWindow(playerControlView.playbackSpeedAdapter, settingsButton)
                } else if (position == 1) {
                    playerControlView.displaySettingsWindow(playerControlView.audioTrackSelectionAdapter, settingsButton)
                } else {
                    playerControlView.settingsWindow.dismiss()
                }
            }

            4 -> {
                val playerControlView = (firstCapture as PlayerControlView.TextTrackSelectionAdapter).`this$0`
                val player = playerControlView.player
                if (player != null && (player as BasePlayer).isCommandAvailable(29)) {
                    val trackSelectionParameters = (playerControlView.player as ExoPlayerImpl).getTrackSelectionParameters()
                    val currentPlayer = playerControlView.player
                    val builder = DefaultTrackSelector.Parameters.Builder(trackSelectionParameters)
                    // Track type 3 is text
                    builder.clearOverridesOfType(3)
                    builder.ignoredTextSelectionFlags = -3
                    // Called with no languages, which leaves the preferred text language list
                    // empty. The next line also stops the builder from taking language and role
                    // preferences from the captioning manager.
                    builder.setPreferredTextLanguages()
                    builder.usePreferredTextLanguagesAndRoleFlagsFromCaptioningManager = false
                    val parameters = DefaultTrackSelector.Parameters(builder)
                    (currentPlayer as ExoPlayerImpl).setTrackSelectionParameters(parameters)
                    playerControlView.settingsWindow.dismiss()
                }
            }

            5 -> {
                val layoutManager = firstCapture as PlayerControlViewLayoutManager
                // Resets the hide callbacks before either animation starts. A view whose id
                // matches neither overflow button gets only this reset.
                layoutManager.resetHideCallbacks()
                if (view.id == R.id.exo_overflow_show) {
                    layoutManager.overflowShowAnimator.start()
                } else if (view.id == R.id.exo_overflow_hide) {
                    layoutManager.overflowHideAnimator.start()
                }
            }

            6 -> {
                (firstCapture as MaterialDatePicker<*>).getDateSelector()
                throw NullPointerException()
            }

            7 -> {
                val delegate = firstCapture as ClearTextEndIconDelegate
                val editText = delegate.editText
                // A missing edit text makes the click do nothing. An edit text whose text is null
                // still gets its icon state refreshed.
                if (editText != null) {
                    val text = editText.text
                    if (text != null) {
                        text.clear()
                    }
                    delegate.refreshIconState()
                }
            }

            8 -> (firstCapture as DropdownMenuEndIconDelegate).showHideDropdown()

            else -> {
                val delegate = firstCapture as PasswordToggleEndIconDelegate
                val editText = delegate.editText
                if (editText != null) {
                    // The cursor offset is read before the transformation method is swapped and
                    // set back afterwards. selectionEnd is -1 when there is no cursor, and in that
                    // case nothing is restored.
                    val selectionEnd = editText.selectionEnd
                    val currentEditText = delegate.editText
                    // If the password mask is present it is removed, showing plain text. Any other
                    // method, including none, is replaced by the password mask, so successive
                    // clicks alternate between hidden and shown.
                    if (currentEditText != null && currentEditText.transformationMethod is PasswordTransformationMethod) {
                        delegate.editText.transformationMethod = null
                    } else {
                        delegate.editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        delegate.editText.setSelection(selectionEnd)
                    }
                    delegate.refreshIconState()
                }
            }
        }
    }
}
