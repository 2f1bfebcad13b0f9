/*
 * Chooses between an in-app browser and the internal registration form for the sign-up screen,
 * following Compose's restart-group calls. It builds a dirty mask from the caller's changed bits
 * and the defaults mask, and skips the body when nothing relevant changed and the composer allows
 * skipping. Otherwise it renders one of two replace groups. At the end it attaches a
 * SignupScreenKt$$ExternalSyntheticLambda0 so the restart scope can call SignupScreen again with
 * the same inputs.
 */
package com.welleto.presentation.ui.signupScreen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;

import com.welleto.presentation.common.components.InAppBrowserKt;
import com.welleto.presentation.ui.signupScreen.components.InternalRegistrationKt;

public final class SignupScreenKt {

  public static final void SignupScreen(boolean isRegistration, String messageToShow, Composer composer, int changed, int defaults) {
    String message;
    int dirty;
    ComposerImpl composerImpl = (ComposerImpl) composer;
    composerImpl.startRestartGroup(-575651070);
    int registrationDefault = defaults & 1;
    // If bit 0 of defaults is set, 6 is ORed in. Otherwise, when the bits under mask 14 are clear,
    // the composer is asked about isRegistration and adds 4 if the value changed or 2 if it did
    // not.
    if (registrationDefault != 0) {
      dirty = changed | 6;
    } else if ((changed & 14) == 0) {
      dirty = (composerImpl.changed(isRegistration) ? 4 : 2) | changed;
    } else {
      dirty = changed;
    }
    int messageDefault = defaults & 2;
    if (messageDefault != 0) {
      message = messageToShow;
      dirty |= 48;
    } else {
      message = messageToShow;
      if ((changed & 112) == 0) {
        dirty |= composerImpl.changed(message) ? 32 : 16;
      }
    }
    // Runs the body unless dirty & 91 equals 18 while the composer is skipping. For example, dirty
    // 18 (2 | 16, neither argument changed) with skipping on goes to skipToGroupEnd.
    if (((dirty & 91) ^ 18) != 0 || !composerImpl.getSkipping()) {
      if (messageDefault != 0) {
        // When bit 1 of defaults is set, message falls back to null, and a null message selects
        // the internal form.
        message = null;
      }
      // Show the external page when a link is given, otherwise the in-app registration form
      if (isRegistration && message != null && message.length() != 0) {
        composerImpl.startReplaceGroup(-1636856970);
        // (dirty >> 3) & 14 moves the message bits (mask 112) down to the low bits InAppBrowser
        // receives as its changed value; for example, dirty 50 gives 6.
        InAppBrowserKt.InAppBrowser(message, null, composerImpl, (dirty >> 3) & 14, 2);
        composerImpl.end(false);
      } else {
        composerImpl.startReplaceGroup(-1636793141);
        InternalRegistrationKt.InternalRegistration(null, composerImpl, 0, 1);
        composerImpl.end(false);
      }
    } else {
      composerImpl.skipToGroupEnd();
    }
    RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
    if (endRestartGroup != null) {
      // The lambda gets the resolved message, which is null when bit 1 of defaults was set,
      // together with the original changed and defaults values.
      endRestartGroup.block = new SignupScreenKt$$ExternalSyntheticLambda0(message, isRegistration, changed, defaults);
    }
  }
}
