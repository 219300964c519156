/*
 * Runs the home screen. It restores the saved background colour and favourites count, then wires
 * buttons for play, favourites, multiplayer, rating, sharing, info and background colour. The
 * play, favourites, multiplayer, background and colour-save handlers share one pattern. They need
 * an active network, and they read and update the shared counter playCount. Once playCount reaches
 * 3, they call c on interstitialAd when one is held and continue inside the k callback passed to
 * b. Without one, they continue directly. loadInterstitialAd fills interstitialAd from its
 * callback. Taps made while offline show a custom toast, at most once per two seconds.
 */
package com.prinefen;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.ui.CancelDialogListener;
import app.ui.PrivacyPolicySpan;

import c.b.b.a.a.b0.c_2;
import c.b.b.a.a.f;
import c.b.b.a.a.k;
import c.b.b.a.a.l;
import c.b.b.a.a.n;

import com.google.android.gms.ads.AdView;

import java.util.Objects;

/**
 * The back key is ignored on this screen because onBackPressed is overridden with an empty body.
 */
public class HomeActivity extends AppCompatActivity {

    public CardView playButton;
    public CardView favoritesButton;
    public CardView rateButton;
    public CardView infoButton;
    public CardView shareButton;
    public CardView backgroundButton;
    public CardView multiplayerButton;
    public c.b.b.a.a.d0.a_2 interstitialAd;
    /**
     * Counts actions since the last reset at 3. It is seeded from the incoming "key" extra and
     * passed on to MainActivity in the same extra.
     */
    public int playCount = 0;
    /**
     * Throttles the offline toast. It is cleared when a toast shows and set again 2000 ms later,
     * so a second offline tap inside that window shows nothing.
     */
    public boolean toastEnabled = true;
    /**
     * These four fields are reassigned on every guarded tap, so each handler sees only the values
     * from its own most recent run.
     */
    public ConnectivityManager connectivityManager;
    public NetworkInfo networkInfo;
    public LayoutInflater layoutInflater;
    public View toastView;
    public CardView colorCard1;
    public CardView colorCard2;
    public CardView colorCard3;
    public CardView colorCard4;
    public CardView colorCard5;
    public CardView colorCard6;
    public CardView colorCard7;
    public CardView colorCard8;
    public CardView colorCard9;
    public CardView colorCard10;
    public LinearLayout mainLayout;
    /**
     * Set in onCreate to the saved "color", or to this default, colorCard1's value. A color
     * tapped in the dialog stays here until another one is tapped.
     */
    public String selectedColor = "#FFCE7A";
    /**
     * Read from "numfavoritos" in onCreate and used only to decide whether favoritesButton is made
     * visible.
     */
    public int favoriteCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // Bloquear a vertical
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);

        // getExtras is null when the intent carries no extras. In that case playCount keeps its
        // initial 0, and getInt likewise yields 0 when "key" is absent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            playCount = bundle.getInt("key");
        }

        // The callback handed to n.l has an empty body, so nothing in onCreate waits on it.
        n.l(this, new c_2() {
            @Override
            public void a(c.b.b.a.a.b0.b_2 initializationStatus) {
            }
        });

        // Cargar el banner de anuncios
        final AdView adView = findViewById(R.id.adView0);
        adView.a(new f(new f.a_2()));

        // Cargar el anuncio intersticial inicial
        loadInterstitialAd();

        // showBackgroundDialog writes "color" to the same "credenciales" file, and onCreate reads
        // it back here.
        SharedPreferences sharedPreferences = getSharedPreferences("credenciales", Context.MODE_PRIVATE);
        // Only values above 0 change the UI below. With 0 or no stored value, favoritesButton
        // keeps whatever visibility the layout gives it.
        favoriteCount = sharedPreferences.getInt("numfavoritos", 0);
        favoritesButton = findViewById(R.id.btn_favoritos);
        mainLayout = findViewById(R.id.linear_main);
        // Color.parseColor throws on a string it cannot parse. Every value showBackgroundDialog
        // stores is one of its ten hex literals, all in #RRGGBB form.
        selectedColor = sharedPreferences.getString("color", selectedColor);
        mainLayout.setBackgroundColor(Color.parseColor(sharedPreferences.getString("color", "#FFCE7A")));

        // Only playButton uses this animation.
        Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_transition);

        if (favoriteCount > 0) {
            favoritesButton.setVisibility(View.VISIBLE);
        }

        // Starts MainActivity with "solopreguntas" and "favoritos" both "true", gated by
        // connectivity and the playCount threshold.
        favoritesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                layoutInflater = getLayoutInflater();
                // The toast layout is inflated before the network check on every tap, so toastView
                // is fresh even on the online path that never shows it.
                toastView = layoutInflater.inflate(R.layout.toast, findViewById(R.id.toast));
                // All three checks must pass. getActiveNetworkInfo returns null when there is no
                // default network, and the null test comes first so the other calls are never made
                // on null.
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    // The threshold branch. For example, arriving with "key" 3 takes this path on
                    // the first tap, while arriving with 2 passes 3 onward instead.
                    if (playCount >= 3) {
                        if (interstitialAd != null) {
                            // Order matters here. c runs on the ad currently held, a fresh load is
                            // requested, and the count is reset. Navigation then happens only when
                            // the k callback registered through b has its method a invoked.
                            interstitialAd.c(HomeActivity.this);
                            loadInterstitialAd();
                            playCount = 0;
                            interstitialAd.b(new k() {
                                @Override
                                public void a() {
                                    Intent mainIntent = new Intent(HomeActivity.this, MainActivity.class);
                                    mainIntent.putExtra("solopreguntas", "true");
                                    mainIntent.putExtra("favoritos", "true");
                                    // playCount is read when a runs. By then the reset above has
                                    // set it to 0, so MainActivity receives 0.
                                    mainIntent.putExtra("key", playCount);
                                    startActivity(mainIntent);
                                    overridePendingTransition(0, 0);
                                }
                            });
                        } else {
                            // No ad is held, either because none has loaded yet or because the
                            // load callback reported failure. The count still resets and
                            // navigation is immediate.
                            playCount = 0;
                            Intent mainIntent = new Intent(HomeActivity.this, MainActivity.class);
                            mainIntent.putExtra("solopreguntas", "true");
                            mainIntent.putExtra("favoritos", "true");
                            mainIntent.putExtra("key", playCount);
                            startActivity(mainIntent);
                            overridePendingTransition(0, 0);
                        }
                    } else {
                        Intent mainIntent = new Intent(HomeActivity.this, MainActivity.class);
                        mainIntent.putExtra("solopreguntas", "true");
                        mainIntent.putExtra("favoritos", "true");
                        // The field itself is not changed here; the incremented value travels in
                        // the extra. From playCount 1, MainActivity receives 2.
                        mainIntent.putExtra("key", playCount + 1);
                        startActivity(mainIntent);
                        overridePendingTransition(0, 0);
                    }
                } else if (toastEnabled) {
                    Toast toast = new Toast(getBaseContext());
                    toast.setView(toastView);
                    toast.show();
                    toastEnabled = false;
                    // The Handler is created on the UI thread inside onClick, so the reset runs on
                    // that thread's looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toastEnabled = true;
                        }
                    }, 2000);
                }
            }
        });

        rateButton = findViewById(R.id.btn_rate);
        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // ACTION_VIEW on a web URL built from this app's own package name.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });

        infoButton = findViewById(R.id.btn_info);
        infoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Dialog dialog = new Dialog(HomeActivity.this);
                dialog.setContentView(R.layout.dialoginfo);
                // The OK card is wired below to CancelDialogListener, which receives this activity
                // and the dialog.
                CardView okButton = dialog.findViewById(R.id.btn_aplicar);

                TextView textView = dialog.findViewById(R.id.txt);
                String text = textView.getText().toString();
                SpannableString spannableString = new SpannableString(text);
                // The dialog text must contain "click here". indexOf returns -1 otherwise, and
                // setSpan rejects a negative start.
                final int index = text.indexOf("click here");

                // The WebView is set up with JavaScript on and a plain WebViewClient before it is
                // handed to PrivacyPolicySpan together with the TextView and ScrollView.
                final WebView webView = dialog.findViewById(R.id.webview);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new WebViewClient());

                final ScrollView scrollView = dialog.findViewById(R.id.scroll);
                PrivacyPolicySpan privacyPolicyClick = new PrivacyPolicySpan(HomeActivity.this, textView, scrollView, webView);
                // The end offset adds 10, the length of "click here". For text "For details click
                // here." the index is 12, so the span covers 12 to 22.
                spannableString.setSpan(privacyPolicyClick, index, index + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.GRAY);
                // Both spans cover the same range, so the tappable words also appear grey.
                spannableString.setSpan(foregroundColorSpan, index, index + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                textView.setText(spannableString);
                // Without a movement method such as LinkMovementMethod, a TextView does not route
                // taps to clickable spans in its text.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                okButton.setOnClickListener(new CancelDialogListener(HomeActivity.this, dialog));
                dialog.show();
            }
        });

        playButton = findViewById(R.id.btn_play);
        playButton.setAnimation(fadeIn);
        // Same flow as the favourites handler, except that the intent carries only "solopreguntas"
        // = "true".
        playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, findViewById(R.id.toast));
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    if (playCount >= 3) {
                        if (interstitialAd != null) {
                            interstitialAd.c(HomeActivity.this);
                            loadInterstitialAd();
                            playCount = 0;
                            interstitialAd.b(new k() {
                                @Override
                                public void a() {
                                    Intent mainIntent = new Intent(HomeActivity.this, MainActivity.class);
                                    mainIntent.putExtra("solopreguntas", "true");
                                    // As in the favourites callback, playCount is already 0 when
                                    // this runs.
                                    mainIntent.putExtra("key", playCount);
                                    startActivity(mainIntent);
                                    overridePendingTransition(0, 0);
                                }
                            });
                        } else {
                            playCount = 0;
                            Intent mainIntent = new Intent(HomeActivity.this, MainActivity.class);
                            mainIntent.putExtra("solopreguntas", "true");
                            mainIntent.putExtra("key", playCount);
                            startActivity(mainIntent);
                            overridePendingTransition(0, 0);
                        }
                    } else {
                        Intent mainIntent = new Intent(HomeActivity.this, MainActivity.class);
                        mainIntent.putExtra("solopreguntas", "true");
                        mainIntent.putExtra("key", playCount + 1);
                        startActivity(mainIntent);
                        overridePendingTransition(0, 0);
                    }
                } else if (toastEnabled) {
                    Toast toast = new Toast(getBaseContext());
                    toast.setView(toastView);
                    toast.show();
                    toastEnabled = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toastEnabled = true;
                        }
                    }, 2000);
                }
            }
        });

        multiplayerButton = findViewById(R.id.btn_multiplayer);
        // Same flow again, with "solopreguntas" = "false" and no "favoritos" extra.
        multiplayerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, findViewById(R.id.toast));
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    if (playCount >= 3) {
                        if (interstitialAd != null) {
                            interstitialAd.c(HomeActivity.this);
                            loadInterstitialAd();
                            playCount = 0;
                            interstitialAd.b(new k() {
                                @Override
                                public void a() {
                                    Intent mainIntent = new Intent(HomeActivity.this, MainActivity.class);
                                    mainIntent.putExtra("solopreguntas", "false");
                                    mainIntent.putExtra("key", playCount);
                                    startActivity(mainIntent);
                                    overridePendingTransition(0, 0);
                                }
                            });
                        } else {
                            playCount = 0;
                            Intent mainIntent = new Intent(HomeActivity.this, MainActivity.class);
                            mainIntent.putExtra("solopreguntas", "false");
                            mainIntent.putExtra("key", playCount);
                            startActivity(mainIntent);
                            overridePendingTransition(0, 0);
                        }
                    } else {
                        Intent mainIntent = new Intent(HomeActivity.this, MainActivity.class);
                        mainIntent.putExtra("solopreguntas", "false");
                        mainIntent.putExtra("key", playCount + 1);
                        startActivity(mainIntent);
                        overridePendingTransition(0, 0);
                    }
                } else if (toastEnabled) {
                    Toast toast = new Toast(getBaseContext());
                    toast.setView(toastView);
                    toast.show();
                    toastEnabled = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toastEnabled = true;
                        }
                    }, 2000);
                }
            }
        });

        shareButton = findViewById(R.id.btn_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=" + getPackageName());
                // The chooser lets the user pick any app that accepts plain text. Its title is
                // "Share App".
                startActivity(Intent.createChooser(shareIntent, "Share App"));
            }
        });

        backgroundButton = findViewById(R.id.btn_background);
        // Opens the colour dialog through the same network and counter gate, but stays in this
        // activity instead of starting MainActivity.
        backgroundButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, findViewById(R.id.toast));
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    if (playCount >= 3) {
                        if (interstitialAd != null) {
                            interstitialAd.c(HomeActivity.this);
                            loadInterstitialAd();
                            playCount = 0;
                            interstitialAd.b(new k() {
                                @Override
                                public void a() {
                                    showBackgroundDialog();
                                }
                            });
                        } else {
                            playCount = 0;
                            showBackgroundDialog();
                        }
                    } else {
                        showBackgroundDialog();
                        // There is no activity hop to carry the count here, so the field is
                        // incremented directly after the dialog opens. From 2 it becomes 3, and
                        // the dialog's OK tap then takes the threshold branch.
                        playCount += 1;
                    }
                } else if (toastEnabled) {
                    Toast toast = new Toast(getBaseContext());
                    toast.setView(toastView);
                    toast.show();
                    toastEnabled = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toastEnabled = true;
                        }
                    }, 2000);
                }
            }
        });
    }

    /**
     * Writes interstitialAd only from this callback. Method a receives an l and clears the field,
     * and method b stores the delivered object. The field therefore stays null until b runs, and
     * every handler tests it for null before calling c or b.
     */
    public void loadInterstitialAd() {
        f adRequest = new f(new f.a_2());
        // The ad unit id comes from the string resource R.string.inter, and the request is built
        // the same way as the banner's in onCreate.
        c.b.b.a.a.d0.a_2.a(this, getString(R.string.inter), adRequest, new c.b.b.a.a.d0.b_2() {
            @Override
            public void a(l loadAdError) {
                interstitialAd = null;
            }

            @Override
            public void b(Object obj) {
                // The loaded object arrives as Object and is cast to the field's type.
                interstitialAd = (c.b.b.a.a.d0.a_2) obj;
            }
        });
    }

    @Override
    public void onBackPressed() {}

    /**
     * Shows a colour picker of ten cards. Each card stores its hex string in selectedColor and
     * previews it on mainLayout at once, but "color" is written to "credenciales" only from the OK
     * handler. The SharedPreferences editor and the dialog are final so that the OK listener and
     * its k callback can use them.
     */
    public void showBackgroundDialog() {
        final SharedPreferences sharedPreferences = getSharedPreferences("credenciales", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.fondos);
        CardView okButton = dialog.findViewById(R.id.btn_aplicar);

        // The colorCard fields are reassigned each time the dialog opens, so they always refer to
        // the newest dialog's cards.
        colorCard1 = dialog.findViewById(R.id.c01);
        colorCard2 = dialog.findViewById(R.id.c02);
        colorCard3 = dialog.findViewById(R.id.c03);
        colorCard4 = dialog.findViewById(R.id.c04);
        colorCard5 = dialog.findViewById(R.id.c05);
        colorCard6 = dialog.findViewById(R.id.c06);
        colorCard7 = dialog.findViewById(R.id.c07);
        colorCard8 = dialog.findViewById(R.id.c08);
        colorCard9 = dialog.findViewById(R.id.c09);
        colorCard10 = dialog.findViewById(R.id.c010);

        // A tap only previews the colour. Until OK stores it, the next onCreate restores the last
        // saved "color" instead.
        colorCard1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                selectedColor = "#FFCE7A";
                mainLayout.setBackgroundColor(Color.parseColor(selectedColor));
            }
        });

        colorCard2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                selectedColor = "#FF0000";
                mainLayout.setBackgroundColor(Color.parseColor(selectedColor));
            }
        });

        colorCard3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                selectedColor = "#FF6F00";
                mainLayout.setBackgroundColor(Color.parseColor(selectedColor));
            }
        });

        colorCard4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                selectedColor = "#FF92A5";
                mainLayout.setBackgroundColor(Color.parseColor(selectedColor));
            }
        });

        colorCard5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                selectedColor = "#F4F408";
                mainLayout.setBackgroundColor(Color.parseColor(selectedColor));
            }
        });

        colorCard6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                selectedColor = "#1C2FDA";
                mainLayout.setBackgroundColor(Color.parseColor(selectedColor));
            }
        });

        colorCard7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                selectedColor = "#67F31C";
                mainLayout.setBackgroundColor(Color.parseColor(selectedColor));
            }
        });

        colorCard8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                selectedColor = "#A346FF";
                mainLayout.setBackgroundColor(Color.parseColor(selectedColor));
            }
        });

        colorCard9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Black and grey are the two dark options among the ten.
                selectedColor = "#000000";
                mainLayout.setBackgroundColor(Color.parseColor(selectedColor));
            }
        });

        colorCard10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                selectedColor = "#838383";
                mainLayout.setBackgroundColor(Color.parseColor(selectedColor));
            }
        });

        dialog.show();
        // With both cancel paths off, the back key and outside touches cannot close the dialog.
        // Only the OK handler's cancel does, and only when online.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // getWindow may be null for a dialog, so requireNonNull turns that case into an immediate
        // NullPointerException instead of a later one.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Same connectivity and counter gate as the main buttons. Offline, the dialog stays open
        // and only the throttled toast appears.
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, findViewById(R.id.toast));
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    if (playCount >= 3) {
                        if (interstitialAd != null) {
                            interstitialAd.c(HomeActivity.this);
                            loadInterstitialAd();
                            playCount = 0;
                            interstitialAd.b(new k() {
                                @Override
                                public void a() {
                                    // selectedColor is read when the callback runs, so a colour
                                    // tapped before OK is the one saved.
                                    editor.putString("color", selectedColor);
                                    // apply updates the in-memory preferences at once and writes
                                    // to disk in the background, so onCreate's next read sees the
                                    // new "color".
                                    editor.apply();
                                    dialog.cancel();
                                }
                            });
                        } else {
                            // With no ad held, the colour is saved and the dialog closed straight
                            // away, and the count resets to 0.
                            playCount = 0;
                            editor.putString("color", selectedColor);
                            editor.apply();
                            dialog.cancel();
                        }
                    } else {
                        editor.putString("color", selectedColor);
                        editor.apply();
                        dialog.cancel();
                        // A save counts as one more action. Starting from 1, opening the dialog
                        // makes it 2 and OK makes it 3, so the next guarded tap reaches the
                        // threshold.
                        playCount += 1;
                    }
                } else if (toastEnabled) {
                    Toast toast = new Toast(getBaseContext());
                    toast.setView(toastView);
                    toast.show();
                    toastEnabled = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toastEnabled = true;
                        }
                    }, 2000);
                }
            }
        });
    }
}
