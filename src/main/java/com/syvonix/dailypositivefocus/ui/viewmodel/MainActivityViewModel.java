/*
 * Empty ViewModel subclass that holds no state or behavior of its own.
 */
package com.syvonix.dailypositivefocus.ui.viewmodel;

import androidx.lifecycle.ViewModel;

public final class MainActivityViewModel
        extends ViewModel {

}
