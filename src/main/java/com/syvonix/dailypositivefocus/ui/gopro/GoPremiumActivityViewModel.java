package com.syvonix.dailypositivefocus.ui.gopro;

import androidx.lifecycle.ViewModel;

/**
 * Declares no members; all behaviour comes from ViewModel.
 */
public final class GoPremiumActivityViewModel extends ViewModel {
}
