/*
 * Shows a dialog for entering a question of a given type, or for editing an existing one. onCreate
 * reads "type" and "question" from the arguments, and onCreateDialog uses them to build the
 * binding, title, hint and buttons. Each button gets an AffirmationDialogListener with its own
 * action number, and that listener reads binding, type and question back from this fragment. A
 * non-empty question prefills the text field and adds a neutral button. On dismissal, a parent
 * fragment that implements DialogInterface.OnDismissListener is notified.
 */
package app.ui.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import providers.ViewModelProviderHelper;
import runtime.Checks;

public final class AffirmationDialogFragment extends androidx.fragment.app.DialogFragment {

    /**
     * Set in onCreateDialog; the listener reads the typed text from its editText.
     */
    public ViewModelProviderHelper binding;

    public int type;

    public String question;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, type stays 0 and question stays null, so no text is prefilled and
            // no neutral button is added.
            this.type = arguments.getInt("type");
            this.question = arguments.getString("question");
        }

    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(2131558430, null, false);
        // missingId is reset to each id before its lookup, so if a lookup returns null the
        // exception at the end names that view.
        int missingId = 2131362022;
        MaterialTextView materialTextView = (MaterialTextView) com.bumptech.glide.d_2.e(view, missingId);
        if (materialTextView != null) {
            missingId = 2131362183;
            TextInputLayout textInputLayout = (TextInputLayout) com.bumptech.glide.d_2.e(view, missingId);
            if (textInputLayout != null) {
                missingId = 2131362462;
                TextInputEditText editText = (TextInputEditText) com.bumptech.glide.d_2.e(view, missingId);
                if (editText != null) {
                    this.binding = new ViewModelProviderHelper((LinearLayout) view, materialTextView, textInputLayout, editText);
                    String title = com.bumptech.glide.c.k(requireContext(), this.type);
                    materialTextView.setText(title);
                    // The hint is set when c.r(type) is true or the type is in the list below.
                    // AffirmationDialogListener tests the same condition to decide whether to also
                    // write to the affirmations table, so the two lists must stay alike.
                    boolean someOtherType = com.bumptech.glide.c.r(this.type);
                    if (!someOtherType) {
                        switch (this.type) {
                            case 3008:
                            case 3009:
                            case 3010:
                            case 3011:
                            case 3012:
                            case 3013:
                            case 3016:
                            case 3017:
                            case 3018:
                            case 3019:
                            case 3020:
                            case 3021:
                            case 3022:
                                someOtherType = true;
                                break;
                        }
                    }
                    if (someOtherType) {
                        ViewModelProviderHelper hintBinding = this.binding;
                        if (hintBinding == null) {
                            Checks.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        String hint = requireContext().getString(2131952691);
                        ((TextInputLayout) hintBinding.inputLayout).setHint(hint);
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                    ViewModelProviderHelper rootBinding = this.binding;
                    if (rootBinding == null) {
                        Checks.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    builder.setView((LinearLayout) rootBinding.root);
                    // Action 0 saves the typed text.
                    builder.setPositiveButton(getString(2131951675), new AffirmationDialogListener(this, 0));
                    String currentQuestion = question;
                    // Action 1, behind the neutral button, deletes the question. It relies on
                    // question being non-null, which only this branch guarantees.
                    if (currentQuestion != null && currentQuestion.length() != 0) {
                        ViewModelProviderHelper textBinding = this.binding;
                        if (textBinding == null) {
                            Checks.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextInputEditText) textBinding.editText).setText(question);
                        builder.setNeutralButton(getString(2131951667), new AffirmationDialogListener(this, 1));
                    }

                    // Action 2 only dismisses.
                    builder.setNegativeButton(getString(2131952524), new AffirmationDialogListener(this, 2));
                    AlertDialog alertDialog = builder.create();
                    Checks.checkNotNullExpressionValue("create(...)", alertDialog);

                    return alertDialog;
                }
            }
        }


        // Reached only when a lookup failed; getResourceName turns the id into its resource name
        // for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Checks.checkNotNullParameter("dialog", dialogInterface);
        super.onDismiss(dialogInterface);
        // The dismissal is forwarded to a parent fragment that implements OnDismissListener;
        // otherwise nothing else is notified.
        androidx.fragment.app.Fragment owner = getParentFragment();
        if (owner instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) owner).onDismiss(dialogInterface);
        }

    }
}
