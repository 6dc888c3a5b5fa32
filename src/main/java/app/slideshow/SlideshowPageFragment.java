/*
 * Shows one page of a seven-page slideshow. The pager adapter creates each instance with a
 * "sliderPosition" argument. onCreateView inflates the layout and builds the binding from six
 * looked-up views. onViewCreated then uses the position to pick the title, description and image
 * from three parallel arrays and to show or hide the action text. onDestroyView drops the binding.
 * The binding is state shared across these callbacks, so they must run in that order.
 */
package app.slideshow;

import runtime.Checks;

import app.themes.binding.ViewModelDelegate;
import app.ui.common.ClickActionListener;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.d_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositivefocus.R;

public final class SlideshowPageFragment extends Fragment {

    /**
     * Non-null only between onCreateView and onDestroyView; every use re-reads it and checks it
     * against null.
     */
    public ViewModelDelegate binding;

    /**
     * The three arrays are parallel and each holds seven entries, one per page index 0 to 6. A
     * position outside 0–6 therefore throws ArrayIndexOutOfBoundsException in onViewCreated.
     */
    public final int[] titleIds =
            new int[] {
                    R.string.slideshow_title_1,
                    R.string.slideshow_title_2,
                    R.string.slideshow_title_3,
                    R.string.slideshow_title_4,
                    R.string.slideshow_title_5,
                    R.string.slideshow_title_6,
                    R.string.slideshow_title_7
            };

    public final int[] descriptionIds =
            new int[] {
                    R.string.slideshow_description_1,
                    R.string.slideshow_description_2,
                    R.string.slideshow_description_3,
                    R.string.slideshow_description_4,
                    R.string.slideshow_description_5,
                    R.string.slideshow_description_6,
                    R.string.slideshow_description_7
            };

    public final int[] imageIds =
            new int[] {
                    R.drawable.onboarding_image_1,
                    R.drawable.onboarding_image_2,
                    R.drawable.onboarding_image_3,
                    R.drawable.onboarding_image_4,
                    R.drawable.onboarding_image_5,
                    R.drawable.onboarding_image_6,
                    R.drawable.onboarding_image_7
            };

    /**
     * Set in onViewCreated from the arguments. It falls back to 0 when no arguments are present.
     */
    public int sliderPosition;

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Checks.requireParameter("inflater", inflater);

        View view = inflater.inflate(R.layout.fragment_slideshow_page, container, false);
        // i always holds the id of the view currently being looked up, so a null result names that
        // view in the exception; for example, a missing image_view leaves i at R.id.image_view.
        int i = R.id.title;
        MaterialTextView title = (MaterialTextView) d_2.e(view, R.id.title);
        if (title != null) {
            i = R.id.imageView;
            ShapeableImageView imageView = (ShapeableImageView) d_2.e(view, R.id.imageView);
            if (imageView != null) {
                i = R.id.image_view;
                ShapeableImageView imageView2 = (ShapeableImageView) d_2.e(view, R.id.image_view);
                if (imageView2 != null) {
                    i = R.id.images_frame;
                    RelativeLayout imagesFrame = (RelativeLayout) d_2.e(view, R.id.images_frame);
                    if (imagesFrame != null) {
                        i = R.id.description;
                        MaterialTextView description =
                                (MaterialTextView) d_2.e(view, R.id.description);
                        if (description != null) {
                            // The cast assumes the layout's root is a ConstraintLayout; it becomes
                            // both the binding's root and the fragment's view.
                            ConstraintLayout rootView = (ConstraintLayout) view;
                            MaterialTextView action =
                                    (MaterialTextView) d_2.e(view, R.id.action);
                            if (action != null) {
                                binding = new ViewModelDelegate(rootView, title, imageView, imageView2, description, action);
                                // Checks the root is non-null before it is returned to the
                                // fragment framework.
                                Checks.requireExpression("getRoot(...)", rootView);
                                return rootView;
                            }
                            // Reached only when every earlier view was found but action was not,
                            // so the message names action.
                            i = R.id.action;
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for a readable message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // The binding is dropped here. onViewCreated needs it non-null, so it must run after
        // onCreateView and before this.
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.requireParameter("view", view);
        BaseBundle arguments = getArguments();
        // Without arguments the position falls back to 0, the first page; the adapter always
        // supplies it.
        this.sliderPosition = arguments != null ? arguments.getInt("sliderPosition") : 0;

        ViewModelDelegate binding = this.binding;
        // Fails here if called after onDestroyView has cleared the binding.
        Checks.requireNotNull(binding);
        int titleId = this.titleIds[this.sliderPosition];
        MaterialTextView materialTextView = (MaterialTextView) binding.title;
        materialTextView.setText(titleId);

        ViewModelDelegate binding2 = this.binding;
        Checks.requireNotNull(binding2);
        int descriptionId = this.descriptionIds[this.sliderPosition];
        MaterialTextView materialTextView2 = (MaterialTextView) binding2.description;
        materialTextView2.setText(descriptionId);

        // Page 0 puts its image in firstImage and hides secondImage; every other page does the
        // reverse, so exactly one image view is visible.
        if (this.sliderPosition == 0) {
            ViewModelDelegate binding3 = this.binding;
            Checks.requireNotNull(binding3);
            ((ShapeableImageView) binding3.secondImage).setVisibility(View.GONE);

            ViewModelDelegate binding4 = this.binding;
            Checks.requireNotNull(binding4);
            ((ShapeableImageView) binding4.firstImage).setVisibility(View.VISIBLE);

            ViewModelDelegate binding5 = this.binding;
            Checks.requireNotNull(binding5);
            int imageId = this.imageIds[this.sliderPosition];
            ((ShapeableImageView) binding5.firstImage).setImageResource(imageId);
        } else {
            ViewModelDelegate binding3 = this.binding;
            Checks.requireNotNull(binding3);
            ((ShapeableImageView) binding3.firstImage).setVisibility(View.GONE);

            ViewModelDelegate binding4 = this.binding;
            Checks.requireNotNull(binding4);
            ((ShapeableImageView) binding4.secondImage).setVisibility(View.VISIBLE);

            ViewModelDelegate binding5 = this.binding;
            Checks.requireNotNull(binding5);
            int imageId = this.imageIds[this.sliderPosition];
            ((ShapeableImageView) binding5.secondImage).setImageResource(imageId);
        }

        // Pages 1 through 6 show the action text and attach a listener that receives this
        // fragment; page 0, or any position outside that range, hides it.
        if (1 <= this.sliderPosition && this.sliderPosition < 7) {
            ViewModelDelegate binding3 = this.binding;
            Checks.requireNotNull(binding3);
            ((MaterialTextView) binding3.action).setVisibility(View.VISIBLE);

            ViewModelDelegate binding4 = this.binding;
            Checks.requireNotNull(binding4);
            ClickActionListener clickListener = new ClickActionListener(14, this);

            MaterialTextView materialTextView3 = (MaterialTextView) binding4.action;
            materialTextView3.setOnClickListener(clickListener);
        } else {
            ViewModelDelegate binding3 = this.binding;
            Checks.requireNotNull(binding3);
            ((MaterialTextView) binding3.action).setVisibility(View.GONE);
        }
    }
}
