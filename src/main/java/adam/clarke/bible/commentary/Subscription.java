/*
 * A single-button screen: a tap calls Billing.purchase for remove_ads, stores noBanner only when
 * payment is reported, and always shows a toast with the outcome.
 */
package adam.clarke.bible.commentary;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.Toast;

import billing.Billing;

/** Offers the purchase that removes the ads; only a paid purchase sets "noBanner". */
public class Subscription extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button buy = new Button(this);
        buy.setText(R.string.remove_ads);
        buy.setOnClickListener(view -> {
            boolean paid = new Billing().purchase("remove_ads");
            if (paid) {
                // This is the BiblePreferences file that MainActivity also uses; an unpaid result
                // leaves any earlier value as it was.
                getSharedPreferences("BiblePreferences", MODE_PRIVATE).edit().putBoolean("noBanner", true).apply();
            }
            Toast.makeText(this, paid ? R.string.ads_removed : R.string.not_paid, Toast.LENGTH_SHORT).show();
        });
        setContentView(buy);
    }
}
