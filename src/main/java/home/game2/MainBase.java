/*
 * Base activity with no behavior of its own. It declares protected fields for subclasses to set
 * and use: a back button and a dialog builder, plus an image, a scale animation and from/to scale
 * values for each of the health and hunger indicators.
 */
package home.game2;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;

public class MainBase extends Activity {
    protected Button btnBack;
    protected AlertDialog.Builder builder;

    protected ScaleAnimation animationHealth;
    protected int fromYscaleHealth;
    protected int fromXscaleHealth;
    protected int toYscaleHealth;
    protected int toXscaleHealth;
    protected int fromHealth;
    protected int toHealth;

    protected ScaleAnimation animationHungry;
    protected int fromYscaleHungry;
    protected int fromXscaleHungry;
    protected int toYscaleHungry;
    protected int toXscaleHungry;
    protected int fromHungry;
    protected int toHungry;

    protected ImageView port;

    //indicators
    protected ImageView scaleHealth;
    protected ImageView scaleHunger;
}
