package rdm;

import androidx.appcompat.app.AppCompatActivity;

/** The dealer report screen's name, which PowerBIFragment logs under. */
public class PowerBIChartsActivity extends AppCompatActivity {
}
