/*
 * Builds a font settings panel. It inflates a data-bound layout tied to an activity-scoped
 * FontSettingsViewModel. It fills four dropdowns (font, font colour, font size, shadow colour) and
 * a shadow toggle from stored preferences, then loads a background preview and styles a preview
 * text view. Each dropdown shows the localized label for its stored value and gets a click
 * listener built with this fragment. onCreateView must run before getBinding or getModel is used,
 * and onDestroyView detaches the model from this fragment and binding again.
 */
package com.syvonix.dailypositivefocus.ui.themes;

import app.themes.binding.ThemesPanelBinding;

import app.challenge.listeners.OnBackPressedHolder;

import app.ui.views.SettingsCheckListener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStoreOwner;

import models.FontSettingsViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.textview.MaterialTextView;

import app.settings.AppUtils;

import app.themes.FontOptionClickListener;
import app.themes.FontStyleClickListener;

import app.util.AlarmScheduler;

import providers.ViewModelProviderHelper;

import runtime.Checks;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.ArrayList;


public final class SetFontFragment extends Fragment {
    /**
     * Assigned in onCreateView and read through getBinding, which throws instead of returning null
     * before then.
     */
    public ThemesPanelBinding binding;
    /**
     * Comes from the host activity's ViewModel store, so it outlives this fragment's view. Its
     * fragment field points back here only between onCreateView and onDestroyView.
     */
    public FontSettingsViewModel model;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ComponentActivity activity = getActivity();
        // getActivity is null when the fragment is not attached, and then no back handler is
        // registered.
        OnBackPressedDispatcher dispatcher = activity != null ? activity.getOnBackPressedDispatcher() : null;
        if (dispatcher == null) {
            return;
        }
        // Registering with this fragment as lifecycle owner ties the callback to the fragment's
        // lifecycle, so it is removed once the fragment is destroyed.
        dispatcher.addCallback(this, new OnBackPressedHolder(5, this));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // DATA caches the fetched source data rather than the transformed result. Both Glide loads
        // below use it.
        DiskCacheStrategy cachePolicy = DiskCacheStrategy.DATA;
        Checks.checkNotNullParameter("inflater", layoutInflater);
        // The activity is the owner, so this fragment shares one view model instance with anything
        // else that uses the activity's store.
        this.model = (FontSettingsViewModel) new ViewModelProviderHelper((ViewModelStoreOwner) requireActivity()).get(FontSettingsViewModel.class);
        getModel().fragment = this;
        LayoutInflater fragmentInflater = getLayoutInflater();
        // Inflated without a parent and not attached. The root is returned at the end and the
        // fragment manager attaches it.
        ThemesPanelBinding themesPanelBinding = (ThemesPanelBinding) DataBindingUtil.inflate(fragmentInflater, 2131558599, null, false);
        Checks.checkNotNullExpressionValue("inflate(...)", themesPanelBinding);
        this.binding = themesPanelBinding;
        // Gives layout expressions access to the model. onDestroyView sets it back to null.
        getBinding().setModel(getModel());
        FragmentActivity hostActivity = requireActivity();
        // The action bar title changes only under ThemesActivity. Any other host keeps its current
        // title.
        if (hostActivity instanceof ThemesActivity) {
            ThemesActivity themesActivity = (ThemesActivity) hostActivity;
            ActionBar actionBar = themesActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(themesActivity.getString(2131952538));
            }
        }
        // Labels appear in this order in the font dropdown. The switch below maps each stored key
        // to its label by resource, not by position, so the order can change freely.
        ArrayList fontNames = CollectionsKt.arrayListOf(new String[]{getString(2131952642), getString(2131952625), getString(2131952639), getString(2131952626), getString(2131952627), getString(2131952646), getString(2131952624), getString(2131952643), getString(2131952638), getString(2131952651), getString(2131952644), getString(2131952640), getString(2131952623), getString(2131952637), getString(2131952641), getString(2131952645), getString(2131952652), getString(2131952653)});
        // All four dropdowns use this same item layout for their entries.
        ArrayAdapter fontAdapter = new ArrayAdapter(requireContext(), 2131558614, fontNames);
        getBinding().secondDropdown.setAdapter(fontAdapter);
        ThemesPanelBinding binding = getBinding();
        getModel();
        Context fontContext = requireContext();
        // The stored value is a font key, not a label. With nothing stored it reads as Pacifico.
        String stringPref = AppUtils.getStringPref(fontContext, "PREFERENCES_USE_CURSIVE_FONT", "Pacifico");
        String string;
        // Turns the key into its localized label so the dropdown text matches an adapter entry. An
        // unknown key falls back to the Pacifico label, the same as the default.
        switch (stringPref) {
            case "AudioWide":
                string = fontContext.getString(2131952623);
                break;
            case "Casual":
                string = fontContext.getString(2131952627);
                break;
            case "Condensed":
                string = fontContext.getString(2131952624);
                break;
            case "Cursive":
                string = fontContext.getString(2131952625);
                break;
            case "Griffy":
                string = fontContext.getString(2131952637);
                break;
            case "HennyPenny":
                string = fontContext.getString(2131952638);
                break;
            case "Italic":
                string = fontContext.getString(2131952639);
                break;
            case "MontserratBlack":
                string = fontContext.getString(2131952640);
                break;
            case "Niconne":
                string = fontContext.getString(2131952626);
                break;
            case "Orbitron":
                string = fontContext.getString(2131952641);
                break;
            case "PermanentMarker":
                string = fontContext.getString(2131952643);
                break;
            case "Pacifico":
                string = fontContext.getString(2131952642);
                break;
            case "RegularMontserrat":
                string = fontContext.getString(2131952644);
                break;
            case "RockSalt":
                string = fontContext.getString(2131952645);
                break;
            case "Rye":
                string = fontContext.getString(2131952646);
                break;
            case "TitanOne":
                string = fontContext.getString(2131952651);
                break;
            case "Unna":
                string = fontContext.getString(2131952652);
                break;
            case "YellowTail":
                string = fontContext.getString(2131952653);
                break;
            default:
                string = fontContext.getString(2131952642);
                break;
        }
        // Passing false sets the text without filtering, so opening the dropdown still lists every
        // entry instead of only those matching the current label.
        binding.secondDropdown.setText(string, false);
        // The text is not kept in saved state, so a recreated view shows the value rebuilt from
        // preferences here rather than restored text.
        getBinding().secondDropdown.setFreezesText(false);
        ThemesPanelBinding binding2 = getBinding();
        // The index argument tells this listener apart from the colour dropdown's listener of the
        // same class.
        binding2.secondDropdown.setOnItemClickListener(new FontStyleClickListener(this, 0));
        // This colour list is also given to the shadow dropdown, so both offer the same entries.
        ArrayList colorNames = CollectionsKt.arrayListOf(new String[]{getString(2131952635), getString(2131952628), getString(2131952632), getString(2131952629), getString(2131952634), getString(2131952636), getString(2131952630), getString(2131952633), getString(2131952631)});
        ArrayAdapter colorAdapter = new ArrayAdapter(requireContext(), 2131558614, colorNames);
        getBinding().firstDropdown.setAdapter(colorAdapter);
        ThemesPanelBinding binding3 = getBinding();
        getModel();
        Context colorContext = requireContext();
        // Defaults to white. There is no case for white, so white and any unknown name both reach
        // the default label.
        String stringPref2 = AppUtils.getStringPref(colorContext, "PREFERENCES_FONT_COLOR", "white");
        String string2;
        switch (stringPref2) {
            case "black":
                string2 = colorContext.getString(2131952628);
                break;
            case "blue":
                string2 = colorContext.getString(2131952629);
                break;
            case "cyan":
                string2 = colorContext.getString(2131952630);
                break;
            case "gray":
                string2 = colorContext.getString(2131952631);
                break;
            case "green":
                string2 = colorContext.getString(2131952632);
                break;
            case "magenta":
                string2 = colorContext.getString(2131952633);
                break;
            case "red":
                string2 = colorContext.getString(2131952634);
                break;
            case "yellow":
                string2 = colorContext.getString(2131952636);
                break;
            default:
                string2 = colorContext.getString(2131952635);
                break;
        }
        binding3.firstDropdown.setText(string2, false);
        getBinding().firstDropdown.setFreezesText(false);
        ThemesPanelBinding binding4 = getBinding();
        binding4.firstDropdown.setOnItemClickListener(new FontStyleClickListener(this, 1));
        ArrayList sizeNames = CollectionsKt.arrayListOf(new String[]{getString(2131952649), getString(2131952648), getString(2131952647), getString(2131952650)});
        ArrayAdapter sizeAdapter = new ArrayAdapter(requireContext(), 2131558614, sizeNames);
        getBinding().fourthDropdown.setAdapter(sizeAdapter);
        ThemesPanelBinding binding5 = getBinding();
        getModel();
        Context sizeContext = requireContext();
        // Font size is stored as an int index with default 1.
        int i = AppUtils.getPreferences(sizeContext).getInt("PREFERENCES_FONT_SIZE", 1);
        String string3;
        // Indexes 0 to 3 each have a label. Any other value, for example 7, shows the same label
        // as 1.
        if (i == 0) {
            string3 = sizeContext.getString(2131952649);
        } else if (i == 1) {
            string3 = sizeContext.getString(2131952648);
        } else if (i == 2) {
            string3 = sizeContext.getString(2131952647);
        } else if (i != 3) {
            string3 = sizeContext.getString(2131952648);
        } else {
            string3 = sizeContext.getString(2131952650);
        }
        binding5.fourthDropdown.setText(string3, false);
        getBinding().fourthDropdown.setFreezesText(false);
        ThemesPanelBinding binding6 = getBinding();
        binding6.fourthDropdown.setOnItemClickListener(new FontOptionClickListener(this, 0));
        // Reuses colorAdapter from firstDropdown instead of building a second list.
        getBinding().thirdDropdown.setAdapter(colorAdapter);
        ThemesPanelBinding binding7 = getBinding();
        getModel();
        Context shadowContext = requireContext();
        // Defaults to black, unlike the font colour. An unknown name still shows the default
        // label, the one white gets above.
        String stringPref3 = AppUtils.getStringPref(shadowContext, "PREFERENCES_FONT_SHADOW_COLOR", "black");
        String string4;
        switch (stringPref3) {
            case "black":
                string4 = shadowContext.getString(2131952628);
                break;
            case "blue":
                string4 = shadowContext.getString(2131952629);
                break;
            case "cyan":
                string4 = shadowContext.getString(2131952630);
                break;
            case "gray":
                string4 = shadowContext.getString(2131952631);
                break;
            case "green":
                string4 = shadowContext.getString(2131952632);
                break;
            case "magenta":
                string4 = shadowContext.getString(2131952633);
                break;
            case "red":
                string4 = shadowContext.getString(2131952634);
                break;
            case "yellow":
                string4 = shadowContext.getString(2131952636);
                break;
            default:
                string4 = shadowContext.getString(2131952635);
                break;
        }
        binding7.thirdDropdown.setText(string4, false);
        getBinding().thirdDropdown.setFreezesText(false);
        getBinding().thirdDropdown.setOnItemClickListener(new FontOptionClickListener(this, 1));
        // The stored toggle state decides whether the shadow colour input and its subtitle show:
        // visibility 0 when enabled, 8 when disabled.
        boolean z = AppUtils.getPreferences(requireContext()).getBoolean("PREFERENCES_USE_TEXT_SHADOW", false);
        getBinding().toggleView.setChecked(z);
        getBinding().inputLayout.setVisibility(z ? 0 : 8);
        getBinding().subtitleView.setVisibility(z ? 0 : 8);
        getBinding().toggleView.setOnCheckedChangeListener(new SettingsCheckListener(3, this));
        Context backgroundContext = requireContext();
        // Path of a user-picked background image. It defaults to an empty path when none was
        // stored.
        String stringPref4 = AppUtils.getStringPref(backgroundContext, "PREFERENCES_OWN_BACKGROUND", "");
        // The image branch needs both an existing file and background theme 1001. If the file is
        // gone, theme 1001 skips the zero check and reaches the last branch.
        File file = new File(stringPref4);
        // 1001 selects the user's own background image file
        if (file.exists() && AppUtils.getBackgroundTheme(backgroundContext) == 1001) {
            ((RequestBuilder) Glide.with(this).as(Drawable.class).load(file).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(16))).diskCacheStrategy(cachePolicy)).into(getBinding().backgroundImageView);
        } else if (AppUtils.getBackgroundTheme(backgroundContext) == 0) {
            // Theme 0 sets a drawable on the root layout instead of loading the image view. If
            // that throws, a second drawable is set instead.
            try {
                getBinding().rootLayout.setBackground(ContextCompat.getDrawable(requireActivity(), 2131230880));
            } catch (Exception unused) {
                getBinding().rootLayout.setBackground(ContextCompat.getDrawable(requireActivity(), 2131230881));
            }
        } else {
            ((RequestBuilder) Glide.with(this).load(AlarmScheduler.getBackgroundResource(backgroundContext, AppUtils.getBackgroundTheme(backgroundContext))).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(16))).diskCacheStrategy(cachePolicy)).into(getBinding().backgroundImageView);
        }
        Context previewContext = requireContext();
        MaterialTextView materialTextView = getBinding().previewTextView;
        Checks.checkNotNullExpressionValue("previewTextView", materialTextView);
        AlarmScheduler.applyFont(previewContext, materialTextView, false);
        View view = getBinding().getRoot();
        Checks.checkNotNullExpressionValue("getRoot(...)", view);
        return view;
    }

    @Override
    public final void onDestroyView() {
        // Clearing the back-reference and the binding's model keeps the activity-scoped view model
        // and the binding from pointing at each other once this view is gone. onCreateView sets
        // both again.
        super.onDestroyView();
        getModel().fragment = null;
        getBinding().setModel(null);
    }

    /**
     * Returns the binding assigned in onCreateView. Any earlier call fails through Checks instead
     * of returning null.
     */
    public final ThemesPanelBinding getBinding() {
        ThemesPanelBinding themesPanelBinding = this.binding;
        if (themesPanelBinding != null) {
            return themesPanelBinding;
        }
        Checks.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Same guard as getBinding for the view model assigned in onCreateView.
     */
    public final FontSettingsViewModel getModel() {
        FontSettingsViewModel fontSettingsViewModel = this.model;
        if (fontSettingsViewModel != null) {
            return fontSettingsViewModel;
        }
        Checks.throwUninitializedPropertyAccessException("model");
        throw null;
    }
}
