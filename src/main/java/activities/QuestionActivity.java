/*
 * Premium offer screen. onCreate sets the layout, the view model and a connected
 * BillingRepository. onResume closes the screen whenever AppUtils reports premium, and onDestroy
 * closes the billing connection.
 */
package activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.syvonix.dailypositivefocus.R;
import com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivityViewModel;

import app.settings.AppUtils;
import store.BillingRepository;

/**
 * The premium offer that every locked item opens. Buying goes through Play Billing; a purchase
 * the store reports unlocks premium (BillingRepository), after which the screen closes.
 */
public final class QuestionActivity extends AppCompatActivity {
    /** Read by the screens that open this one (a class-initialisation read); its value is unused. */
    public static final int UNSET = 0;
    public static final int MODE = UNSET;
    public static final int state = UNSET;

    public GoPremiumActivityViewModel viewModel;
    public BillingRepository billingRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        viewModel = new ViewModelProvider(this).get(GoPremiumActivityViewModel.class);
        // Each activity instance creates and connects its own repository and releases it in
        // onDestroy.
        billingRepository = new BillingRepository(this);
        billingRepository.connect();
        findViewById(R.id.premium_close_button).setOnClickListener(v -> finish());
        findViewById(R.id.premium_buy_button).setOnClickListener(v -> {
            // When the billing client is not ready, for example while it is still connecting, a
            // long toast tells the user that billing is unavailable.
            if (!billingRepository.getClient().isReady()) {
                Toast.makeText(getApplicationContext(), R.string.billing_unavailable, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from another screen, so a premium unlock that
        // happened in the meantime closes the offer.
        if (AppUtils.isPremium(this)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy; the field is always set because onCreate runs first.
        billingRepository.close();
        super.onDestroy();
    }
}
