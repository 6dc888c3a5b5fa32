package com.syvonix.dailypositivefocus.ui.gopro;

import androidx.lifecycle.S_2;

/**
 * Declares no members; all behaviour comes from S_2.
 */
public final class GoPremiumActivityViewModel extends S_2 {
}
