/*
 * Public face of the sign-up screen's binding: it holds the name, email and password fields, the
 * input container, the done button and the Google button of R.layout.user_signup_activity. The
 * static inflate and bind overloads without a component add DataBindingUtil's default component
 * and pass on to the overloads that take one. Those overloads let DataBindingUtil pick the
 * concrete binding for the layout variant in use. Callers reach the views only through these final
 * fields, which are set once in the constructor.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.common.SignInButton;

import net.soldevo.R;

/**
 * Exposes the input fields, the done button and the Google button of R.layout.user_signup_activity.
 */
public abstract class UserSignupActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDone;

  @NonNull
  public final AutoCompleteTextView etxEmail;

  @NonNull
  public final EditText etxFirstName;

  @NonNull
  public final EditText etxLastName;

  @NonNull
  public final EditText etxPassword;

  @NonNull
  public final SignInButton googleSignInButton;

  /**
   * The layout that holds the input fields, exposed so the screen can work with the group as a
   * whole.
   */
  @NonNull
  public final LinearLayout llyInputContainer;

  /**
   * The views arrive in the same order as the fields, which are sorted by name, so a subclass must
   * pass its slots in exactly this order.
   */
  protected UserSignupActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnDone, AutoCompleteTextView etxEmail, EditText etxFirstName, EditText etxLastName, EditText etxPassword, SignInButton googleSignInButton, LinearLayout llyInputContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.etxEmail = etxEmail;
    this.etxFirstName = etxFirstName;
    this.etxLastName = etxLastName;
    this.etxPassword = etxPassword;
    this.googleSignInButton = googleSignInButton;
    this.llyInputContainer = llyInputContainer;
  }

  @NonNull
  public static UserSignupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; the four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserSignupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserSignupActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserSignupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, a non-null root only provides layout parameters for the inflated
    // tree.
    return DataBindingUtil.<UserSignupActivityBinding>inflate(inflater, R.layout.user_signup_activity, root, attachToRoot, component);
  }

  @NonNull
  public static UserSignupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return DataBindingUtil.<UserSignupActivityBinding>inflate(inflater, R.layout.user_signup_activity, null, false, component);
  }

  @NonNull
  public static UserSignupActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an already inflated copy of this layout; its tag selects which
    // binding is built.
    return (UserSignupActivityBinding)bind(component, view, R.layout.user_signup_activity);
  }
}
