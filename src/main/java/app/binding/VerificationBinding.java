/*
 * Inflates several Android layouts and copies chosen child views from each into one holder of
 * eleven Object slots, plus an int variant that records which layout filled them. Each inflate
 * method looks up required children one ID at a time in a fixed order. It keeps some of them in
 * slots and only null-checks the others, and on the first null result it throws a
 * NullPointerException naming that view's resource. The constructors copy the views into the
 * slots: the settings constructor sets its variant itself, while the other two take it as an
 * argument. The getters at the end give screen-specific names to slots and either return them as
 * Object or cast them, without reading variant, so each caller must use only the getters that
 * match its binding's variant.
 */
package app.binding;

import views.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;



/**
 * One holder type serves many layouts, told apart by variant. The inflate methods and the view
 * constructors fill the Object fields with views from a layout. Every reader must cast each field
 * to the type its variant stored.
 */
public final class VerificationBinding {
    /**
     * Fixed at construction: 3 from inflateSettings, and 2, 4, 5, 6, 14, 15 and 16 from the other
     * inflate methods or their callers.
     */
    public final int variant;

    /**
     * These are typed Object because the same slot holds a different view in each variant. A cast
     * that assumes the wrong variant fails with ClassCastException.
     */
    public final Object rootView;
    /**
     * Holds a RelativeLayout in inflateMain and inflateSettings, an ImageView in inflateFooter, a
     * MaterialCardView in inflateCard, a TextInputEditText in inflateForm, a Button in
     * inflateContact and inflateVerify, and an uncast View in inflateSplash. In inflate (variant
     * 18) it holds the inflated root itself, the same object as rootView. A reader must cast it to
     * the type of the variant it was given.
     */
    public final Object client;
    /**
     * Holds a RelativeLayout in inflateMain, an EditText in inflateSettings, a LinearLayout in
     * inflateFooter, an ImageView in inflateCard and inflateContact, and a TextInputEditText in
     * inflateForm. In inflateVerify it is an uncast View, in inflateSplash a TextView, and in
     * inflate the view found for ids[1].
     */
    public final Object callback;
    /**
     * Holds a FloatingActionButton in inflateMain, a RelativeLayout in inflateSettings, an
     * ImageView in inflateFooter, inflateCard and inflateContact, and a TextInputEditText in
     * inflateForm. In inflateVerify it is a LinearLayout, in inflateSplash a MaterialToolbar, and
     * in inflate the view found for ids[0].
     */
    public final Object listener;
    /**
     * Holds a ProgressBar in inflateMain, an ImageView in inflateSettings, a TextView in
     * inflateFooter and inflateSplash, a LinearLayout in inflateCard, a TextInputLayout in
     * inflateForm, a ShapeableImageView in inflateContact and a MaterialToolbar in inflateVerify.
     * getField, getFourthDigitInput, getModeOneIcon, getConfirmPasswordLayout and getNameView all
     * read this one slot.
     */
    public final Object handler;

    /**
     * Not final: callers may set them after construction.
     */
    public Object installationId;
    /**
     * Holds a RecyclerView in inflateMain, an ImageView in inflateSettings, a TextView in
     * inflateFooter and inflateCard, a TextInputLayout in inflateForm and an AppCompatTextView in
     * inflateVerify. In inflateSplash it is an uncast View. In inflateContact it is the root
     * LinearLayout itself, so there it is the same object as rootView.
     */
    public Object countryCode;
    /**
     * Holds a RecyclerView in inflateMain and inflateSettings, a TextView in inflateFooter,
     * inflateCard, inflateContact and inflateVerify, a MaterialToolbar in inflateForm and an
     * uncast View in inflateSplash. getSeekBar casts it to SeekBar, a cast that fails with
     * ClassCastException for each of these typed cases.
     */
    public Object requestId;
    /**
     * Holds a RelativeLayout in inflateMain and inflateSettings, a TextView in inflateFooter,
     * inflateCard, inflateForm, inflateContact and inflateVerify, an uncast View in inflateSplash,
     * and the ids[6] view in inflate.
     */
    public Object firstName;
    /**
     * Holds a RelativeLayout in inflateMain, a MaterialToolbar in inflateSettings, a TextView in
     * inflateFooter, inflateCard and inflateContact, a Button in inflateForm and inflateVerify, an
     * uncast View in inflateSplash, and the ids[7] view in inflate.
     */
    public Object lastName;
    /**
     * A view in every variant.
     */
    public final Object namePattern;

    /**
     * Twelve arguments ending in an int select this overload. The thirteen-argument overload takes
     * an extra leading ViewGroup, and the settings overload ends in a TextView instead of an int.
     * The parameters run client, listener, callback, so callers pass listener before callback, as
     * each inflate method here does. rootView must be a ViewGroup here, unlike in the
     * thirteen-argument overload.
     */
    public VerificationBinding(
            ViewGroup rootView,
            View client,
            View listener,
            View callback,
            View handler,
            View installationId,
            View countryCode,
            View requestId,
            View firstName,
            View lastName,
            View namePattern,
            int variant
    ) {
        // The caller supplies variant here, unlike the settings constructor, which fixes its own.
        this.variant = variant;
        // The root passed here becomes rootView. inflateContact passes the same root again as
        // countryCode, and inflate passes the card root a second time as client, so in those
        // variants two slots refer to one object.
        this.rootView = rootView;
        this.client = client;
        this.listener = listener;
        this.callback = callback;
        this.handler = handler;
        this.installationId = installationId;
        this.countryCode = countryCode;
        this.requestId = requestId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.namePattern = namePattern;
    }

    /**
     * Builds variant 2 from a layout with no parent. Ten of its twenty-seven lookups fill slots;
     * the rest must exist for the call to succeed but are then discarded.
     */
    public static VerificationBinding inflateMain(LayoutInflater inflater) {
        // With a null root and attachToRoot false, the inflater returns the layout root unattached
        // and without LayoutParams from a parent, so the caller has to place the returned view
        // itself.
        View view = inflater.inflate(2131558433, null, false);
        // id is reassigned just before each lookup, so when a lookup returns null the chain of ifs
        // falls through with id still naming that view, and the message below names it. A lookup
        // added without first updating id would report the previously checked view instead of the
        // missing one.
        int id;
        id = 2131362136;
        // A null result is treated as a missing view. Each kept view is bound to a local only so
        // that it can be handed to the constructor at the innermost level.
        RelativeLayout client = (RelativeLayout) ViewFinder.findChildViewById(view, id);
        if(client != null) {
            id = 2131362321;
            // Views whose results are only null-checked, like this card, must be present in the
            // layout, but they are not kept. To expose one, it has to be bound to a local and
            // passed to a constructor slot.
            if((MaterialCardView) ViewFinder.findChildViewById(view, id) != null) {
                id = 2131362323;
                if((FloatingActionButton) ViewFinder.findChildViewById(view, id) != null) {
                    id = 2131362324;
                    if((FloatingActionButton) ViewFinder.findChildViewById(view, id) != null) {
                        id = 2131362326;
                        if((FloatingActionButton) ViewFinder.findChildViewById(view, id) != null) {
                            id = 2131362327;
                            if((FloatingActionButton) ViewFinder.findChildViewById(view, id) != null) {
                                id = 2131362328;
                                if((FloatingActionButton) ViewFinder.findChildViewById(view, id) != null) {
                                    id = 2131362330;
                                    // This is checked after five other FloatingActionButtons that
                                    // are only verified, and it is the only one stored, as
                                    // listener.
                                    FloatingActionButton listener = (FloatingActionButton) ViewFinder.findChildViewById(view, id);
                                    if(listener != null) {
                                        id = 2131362570;
                                        if((ImageView) ViewFinder.findChildViewById(view, id) != null) {
                                            id = 2131362735;
                                            if((LinearLayoutCompat) ViewFinder.findChildViewById(view, id) != null) {
                                                id = 2131362736;
                                                if((LinearLayoutCompat) ViewFinder.findChildViewById(view, id) != null) {
                                                    id = 2131362737;
                                                    if((LinearLayoutCompat) ViewFinder.findChildViewById(view, id) != null) {
                                                        id = 2131362738;
                                                        if((LinearLayoutCompat) ViewFinder.findChildViewById(view, id) != null) {
                                                            id = 2131362771;
                                                            RelativeLayout callback = (RelativeLayout) ViewFinder.findChildViewById(view, id);
                                                            if(callback != null) {
                                                                id = 2131362832;
                                                                if((LinearLayoutCompat) ViewFinder.findChildViewById(view, id) != null) {
                                                                    id = 2131363053;
                                                                    ProgressBar handler = (ProgressBar) ViewFinder.findChildViewById(view, id);
                                                                    if(handler != null) {
                                                                        id = 2131363082;
                                                                        RecyclerView installationId = (RecyclerView) ViewFinder.findChildViewById(view, id);
                                                                        if(installationId != null) {
                                                                            id = 2131363168;
                                                                            RecyclerView countryCode = (RecyclerView) ViewFinder.findChildViewById(view, id);
                                                                            if(countryCode != null) {
                                                                                id = 2131363170;
                                                                                RecyclerView requestId = (RecyclerView) ViewFinder.findChildViewById(view, id);
                                                                                if(requestId != null) {
                                                                                    id = 2131363210;
                                                                                    RelativeLayout firstName = (RelativeLayout) ViewFinder.findChildViewById(view, id);
                                                                                    if(firstName != null) {
                                                                                        id = 2131363314;
                                                                                        RelativeLayout lastName = (RelativeLayout) ViewFinder.findChildViewById(view, id);
                                                                                        if(lastName != null) {
                                                                                            id = 2131363388;
                                                                                            if((SwipeRefreshLayout) ViewFinder.findChildViewById(view, id) != null) {
                                                                                                id = 2131363747;
                                                                                                if((TextView) ViewFinder.findChildViewById(view, id) != null) {
                                                                                                    id = 2131363748;
                                                                                                    if((TextView) ViewFinder.findChildViewById(view, id) != null) {
                                                                                                        id = 2131363749;
                                                                                                        if((TextView) ViewFinder.findChildViewById(view, id) != null) {
                                                                                                            id = 2131363750;
                                                                                                            if((TextView) ViewFinder.findChildViewById(view, id) != null) {
                                                                                                                id = 2131363873;
                                                                                                                TextView namePattern = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                                                if(namePattern != null) {
                                                                                                                    // The root is cast to RelativeLayout, so a layout
                                                                                                                    // whose root is another type throws
                                                                                                                    // ClassCastException here rather than the
                                                                                                                    // missing-view error. The int 2 selects the first
                                                                                                                    // constructor and becomes variant.
                                                                                                                    return new VerificationBinding((RelativeLayout) view, client, listener, callback, handler, installationId, countryCode, requestId, firstName, lastName, namePattern, 2);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null, since each success path returns from inside
        // the chain. getResourceName turns the numeric ID into its package:type/entry name. It
        // throws Resources.NotFoundException if no resource has that ID.
        String missingId = view.getResources().getResourceName(id);
        // The failure is raised as an exception rather than returned as null, so these methods
        // never hand back a binding with an unfilled slot.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Builds variant 3 from a parentless layout through the dedicated settings constructor, which
     * sets the variant itself instead of taking it as an int.
     */
    public static VerificationBinding inflateSettings(LayoutInflater inflater) {
        View view = inflater.inflate(2131558435, null, false);
        int id;
        id = 2131361909;
        // The AppBarLayout checked first is required but not kept. The chain stops at whichever of
        // the seventeen IDs is missing first.
        if((AppBarLayout) ViewFinder.findChildViewById(view, id) != null) {
            id = 2131362064;
            RelativeLayout client = (RelativeLayout) ViewFinder.findChildViewById(view, id);
            if(client != null) {
                id = 2131362068;
                if((RelativeLayout) ViewFinder.findChildViewById(view, id) != null) {
                    id = 2131362114;
                    if((RelativeLayout) ViewFinder.findChildViewById(view, id) != null) {
                        id = 2131362136;
                        // This ID is the one inflateMain stores as client, while here it becomes
                        // listener. The same layout ID can therefore land in different slots
                        // depending on the variant.
                        RelativeLayout listener = (RelativeLayout) ViewFinder.findChildViewById(view, id);
                        if(listener != null) {
                            id = 2131362250;
                            EditText callback = (EditText) ViewFinder.findChildViewById(view, id);
                            if(callback != null) {
                                id = 2131362331;
                                ImageView handler = (ImageView) ViewFinder.findChildViewById(view, id);
                                if(handler != null) {
                                    id = 2131362446;
                                    if((LinearLayout) ViewFinder.findChildViewById(view, id) != null) {
                                        id = 2131362483;
                                        ImageView installationId = (ImageView) ViewFinder.findChildViewById(view, id);
                                        if(installationId != null) {
                                            id = 2131362537;
                                            if((ImageView) ViewFinder.findChildViewById(view, id) != null) {
                                                id = 2131362608;
                                                ImageView countryCode = (ImageView) ViewFinder.findChildViewById(view, id);
                                                if(countryCode != null) {
                                                    id = 2131362972;
                                                    // layout is required and passed on to the
                                                    // constructor, but a binding built here never
                                                    // exposes it. A missing view at this ID still aborts
                                                    // the whole inflation.
                                                    RelativeLayout layout = (RelativeLayout) ViewFinder.findChildViewById(view, id);
                                                    if(layout != null) {
                                                        id = 2131363167;
                                                        RecyclerView requestId = (RecyclerView) ViewFinder.findChildViewById(view, id);
                                                        if(requestId != null) {
                                                            id = 2131363185;
                                                            RelativeLayout firstName = (RelativeLayout) ViewFinder.findChildViewById(view, id);
                                                            if(firstName != null) {
                                                                id = 2131363285;
                                                                if((RelativeLayout) ViewFinder.findChildViewById(view, id) != null) {
                                                                    id = 2131363286;
                                                                    if((TextView) ViewFinder.findChildViewById(view, id) != null) {
                                                                        id = 2131363548;
                                                                        MaterialToolbar lastName = (MaterialToolbar) ViewFinder.findChildViewById(view, id);
                                                                        if(lastName != null) {
                                                                            // This ID is the one inflateMain keeps as
                                                                            // namePattern; here its view is only checked for
                                                                            // presence.
                                                                            id = 2131363873;
                                                                            if((TextView) ViewFinder.findChildViewById(view, id) != null) {
                                                                                id = 2131363876;
                                                                                if((TextView) ViewFinder.findChildViewById(view, id) != null) {
                                                                                    id = 2131364113;
                                                                                    // This ID recurs as namePattern in inflateFooter and
                                                                                    // inflateForm, as countryCode in inflateVerify and
                                                                                    // as handler in inflateSplash.
                                                                                    TextView namePattern = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                    if(namePattern != null) {
                                                                                        // Twelve arguments ending in a TextView match only
                                                                                        // the settings constructor, which fixes variant 3.
                                                                                        // The root cast throws ClassCastException if the
                                                                                        // layout root is not a RelativeLayout.
                                                                                        return new VerificationBinding((RelativeLayout) view, client, listener, callback, handler, installationId, countryCode, layout, requestId, firstName, lastName, namePattern);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Same reporting as in inflateMain. For example, if the toolbar lookup fails, id holds
        // 2131363548 at this point and the message names that resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Builds variant 14 for use under a parent. The parent is supplied at inflation but the view
     * is not attached to it.
     */
    public static VerificationBinding inflateFooter(LayoutInflater inflater, ViewGroup parent) {
        // parent lets the inflater generate LayoutParams for the root, but attachToRoot false
        // leaves the view unattached, so the caller must add it to a container itself.
        View view = inflater.inflate(2131558695, parent, false);
        int id;
        id = 2131361985;
        if((Button) ViewFinder.findChildViewById(view, id) != null) {
            id = 2131362478;
            ImageView client = (ImageView) ViewFinder.findChildViewById(view, id);
            if(client != null) {
                id = 2131362578;
                ImageView listener = (ImageView) ViewFinder.findChildViewById(view, id);
                if(listener != null) {
                    id = 2131362785;
                    LinearLayout callback = (LinearLayout) ViewFinder.findChildViewById(view, id);
                    if(callback != null) {
                        id = 2131363220;
                        if((RelativeLayout) ViewFinder.findChildViewById(view, id) != null) {
                            id = 2131363233;
                            if((RelativeLayout) ViewFinder.findChildViewById(view, id) != null) {
                                id = 2131363706;
                                TextView handler = (TextView) ViewFinder.findChildViewById(view, id);
                                if(handler != null) {
                                    id = 2131363934;
                                    TextView installationId = (TextView) ViewFinder.findChildViewById(view, id);
                                    if(installationId != null) {
                                        id = 2131363936;
                                        TextView countryCode = (TextView) ViewFinder.findChildViewById(view, id);
                                        if(countryCode != null) {
                                            id = 2131363971;
                                            TextView requestId = (TextView) ViewFinder.findChildViewById(view, id);
                                            if(requestId != null) {
                                                id = 2131364093;
                                                TextView firstName = (TextView) ViewFinder.findChildViewById(view, id);
                                                if(firstName != null) {
                                                    // This lookup breaks the ascending ID order of the
                                                    // others. The order only decides which missing view
                                                    // is reported first when several are absent.
                                                    id = 2131363580;
                                                    TextView lastName = (TextView) ViewFinder.findChildViewById(view, id);
                                                    if(lastName != null) {
                                                        id = 2131364113;
                                                        TextView namePattern = (TextView) ViewFinder.findChildViewById(view, id);
                                                        if(namePattern != null) {
                                                            // The root is cast to RelativeLayout. The int 14
                                                            // selects the first constructor.
                                                            return new VerificationBinding((RelativeLayout) view, client, listener, callback, handler, installationId, countryCode, requestId, firstName, lastName, namePattern, 14);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if the Button looked up first is absent, id still holds 2131361985, no
        // later lookup runs, and the message names that resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Builds variant 15 under a parent, with the card kept as client rather than as the root.
     */
    public static VerificationBinding inflateCard(LayoutInflater inflater, ViewGroup parent) {
        // Inflated against parent without attaching, as in inflateFooter, so the caller adds the
        // returned root.
        View view = inflater.inflate(2131558726, parent, false);
        int id;
        id = 2131362033;
        // The MaterialCardView is stored as a child slot, while the root cast below is to
        // LinearLayout. getMainKYC or getInput on this binding therefore returns the LinearLayout,
        // not the card.
        MaterialCardView client = (MaterialCardView) ViewFinder.findChildViewById(view, id);
        if(client != null) {
            id = 2131362499;
            if((ImageView) ViewFinder.findChildViewById(view, id) != null) {
                id = 2131362568;
                if((ImageView) ViewFinder.findChildViewById(view, id) != null) {
                    id = 2131362581;
                    ImageView listener = (ImageView) ViewFinder.findChildViewById(view, id);
                    if(listener != null) {
                        id = 2131362600;
                        ImageView callback = (ImageView) ViewFinder.findChildViewById(view, id);
                        if(callback != null) {
                            id = 2131363042;
                            if((LinearLayout) ViewFinder.findChildViewById(view, id) != null) {
                                id = 2131363072;
                                LinearLayout handler = (LinearLayout) ViewFinder.findChildViewById(view, id);
                                if(handler != null) {
                                    id = 2131363200;
                                    if((RelativeLayout) ViewFinder.findChildViewById(view, id) != null) {
                                        id = 2131363679;
                                        TextView installationId = (TextView) ViewFinder.findChildViewById(view, id);
                                        if(installationId != null) {
                                            id = 2131363844;
                                            TextView countryCode = (TextView) ViewFinder.findChildViewById(view, id);
                                            if(countryCode != null) {
                                                id = 2131363944;
                                                TextView requestId = (TextView) ViewFinder.findChildViewById(view, id);
                                                if(requestId != null) {
                                                    id = 2131363948;
                                                    TextView firstName = (TextView) ViewFinder.findChildViewById(view, id);
                                                    if(firstName != null) {
                                                        id = 2131363971;
                                                        TextView lastName = (TextView) ViewFinder.findChildViewById(view, id);
                                                        if(lastName != null) {
                                                            id = 2131363975;
                                                            TextView namePattern = (TextView) ViewFinder.findChildViewById(view, id);
                                                            if(namePattern != null) {
                                                                // The root must be a LinearLayout or the cast
                                                                // throws; the int 15 becomes variant.
                                                                return new VerificationBinding((LinearLayout) view, client, listener, callback, handler, installationId, countryCode, requestId, firstName, lastName, namePattern, 15);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Builds variant 4, the form layout, without a parent.
     */
    public static VerificationBinding inflateForm(LayoutInflater inflater) {
        View view = inflater.inflate(2131558464, null, false);
        int id;
        id = 2131361909;
        if((AppBarLayout) ViewFinder.findChildViewById(view, id) != null) {
            id = 2131362718;
            if((LinearLayout) ViewFinder.findChildViewById(view, id) != null) {
                id = 2131363466;
                // The three TextInputEditTexts fill client, listener and callback, and the three
                // TextInputLayouts fill handler, installationId and countryCode. Each field and
                // its layout are therefore three slots apart, which the paired getters depend on,
                // for example getConfirmPasswordEditText reading client and
                // getConfirmPasswordLayout reading handler.
                TextInputEditText client = (TextInputEditText) ViewFinder.findChildViewById(view, id);
                if(client != null) {
                    id = 2131363476;
                    TextInputEditText listener = (TextInputEditText) ViewFinder.findChildViewById(view, id);
                    if(listener != null) {
                        id = 2131363478;
                        TextInputEditText callback = (TextInputEditText) ViewFinder.findChildViewById(view, id);
                        if(callback != null) {
                            id = 2131363494;
                            TextInputLayout handler = (TextInputLayout) ViewFinder.findChildViewById(view, id);
                            if(handler != null) {
                                id = 2131363508;
                                TextInputLayout installationId = (TextInputLayout) ViewFinder.findChildViewById(view, id);
                                if(installationId != null) {
                                    id = 2131363510;
                                    TextInputLayout countryCode = (TextInputLayout) ViewFinder.findChildViewById(view, id);
                                    if(countryCode != null) {
                                        id = 2131363548;
                                        // The MaterialToolbar here goes into requestId, the slot
                                        // that getCaption and getSeekBar also read.
                                        MaterialToolbar requestId = (MaterialToolbar) ViewFinder.findChildViewById(view, id);
                                        if(requestId != null) {
                                            id = 2131363763;
                                            TextView firstName = (TextView) ViewFinder.findChildViewById(view, id);
                                            if(firstName != null) {
                                                id = 2131363995;
                                                Button lastName = (Button) ViewFinder.findChildViewById(view, id);
                                                if(lastName != null) {
                                                    id = 2131364113;
                                                    AppCompatTextView namePattern = (AppCompatTextView) ViewFinder.findChildViewById(view, id);
                                                    if(namePattern != null) {
                                                        // Variant 4. namePattern holds an AppCompatTextView here.
                                                        return new VerificationBinding((LinearLayout) view, client, listener, callback, handler, installationId, countryCode, requestId, firstName, lastName, namePattern, 4);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Builds variant 16 under a parent.
     */
    public static VerificationBinding inflateContact(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131558767, parent, false);
        int id;
        id = 2131361995;
        // This ID is looked up and kept first, so if it is missing the message names it and
        // nothing else is checked.
        Button client = (Button) ViewFinder.findChildViewById(view, id);
        if(client != null) {
            id = 2131362491;
            ImageView listener = (ImageView) ViewFinder.findChildViewById(view, id);
            if(listener != null) {
                id = 2131362493;
                if((ImageView) ViewFinder.findChildViewById(view, id) != null) {
                    id = 2131362508;
                    ImageView callback = (ImageView) ViewFinder.findChildViewById(view, id);
                    if(callback != null) {
                        id = 2131362582;
                        ShapeableImageView handler = (ShapeableImageView) ViewFinder.findChildViewById(view, id);
                        if(handler != null) {
                            id = 2131362717;
                            LinearLayout installationId = (LinearLayout) ViewFinder.findChildViewById(view, id);
                            if(installationId != null) {
                                // The root is taken without a lookup, so id is not changed. The
                                // cast to LinearLayout runs only after the first five views are
                                // found, so if an earlier view is missing, the missing-view error
                                // is reported instead of a ClassCastException. The root is later
                                // stored both as rootView and as countryCode.
                                LinearLayout root = (LinearLayout) view;
                                id = 2131363853;
                                TextView requestId = (TextView) ViewFinder.findChildViewById(view, id);
                                if(requestId != null) {
                                    id = 2131363917;
                                    if((TextView) ViewFinder.findChildViewById(view, id) != null) {
                                        id = 2131363944;
                                        TextView firstName = (TextView) ViewFinder.findChildViewById(view, id);
                                        if(firstName != null) {
                                            id = 2131363945;
                                            TextView lastName = (TextView) ViewFinder.findChildViewById(view, id);
                                            if(lastName != null) {
                                                id = 2131363948;
                                                TextView namePattern = (TextView) ViewFinder.findChildViewById(view, id);
                                                if(namePattern != null) {
                                                    // the root view is also stored as the country code view
                                                    return new VerificationBinding(root, client, listener, callback, handler, installationId, root, requestId, firstName, lastName, namePattern, 16);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Builds variant 5 without a parent. It checks nineteen IDs and keeps ten of them.
     */
    public static VerificationBinding inflateVerify(LayoutInflater inflater) {
        View view = inflater.inflate(2131558469, null, false);
        int id;
        id = 2131361909;
        if((AppBarLayout) ViewFinder.findChildViewById(view, id) != null) {
            id = 2131362000;
            Button client = (Button) ViewFinder.findChildViewById(view, id);
            if(client != null) {
                id = 2131362046;
                if((CheckBox) ViewFinder.findChildViewById(view, id) != null) {
                    id = 2131362048;
                    if((CheckBox) ViewFinder.findChildViewById(view, id) != null) {
                        id = 2131362049;
                        if((CheckBox) ViewFinder.findChildViewById(view, id) != null) {
                            id = 2131362169;
                            LinearLayout listener = (LinearLayout) ViewFinder.findChildViewById(view, id);
                            if(listener != null) {
                                id = 2131362411;
                                // No cast is applied, so this slot keeps whatever widget type the
                                // layout declares. inflateSplash looks up the same ID and stores
                                // it as client.
                                View callback = ViewFinder.findChildViewById(view, id);
                                if(callback != null) {
                                    id = 2131363548;
                                    // The same ID holds the MaterialToolbar in inflateSettings
                                    // (lastName), inflateForm (requestId), here (handler) and
                                    // inflateSplash (listener).
                                    MaterialToolbar handler = (MaterialToolbar) ViewFinder.findChildViewById(view, id);
                                    if(handler != null) {
                                        id = 2131363671;
                                        if((TextView) ViewFinder.findChildViewById(view, id) != null) {
                                            id = 2131363702;
                                            if((TextView) ViewFinder.findChildViewById(view, id) != null) {
                                                id = 2131363797;
                                                TextView installationId = (TextView) ViewFinder.findChildViewById(view, id);
                                                if(installationId != null) {
                                                    id = 2131364113;
                                                    // The cast requires an AppCompatTextView at this ID.
                                                    // A plain TextView would raise ClassCastException
                                                    // here instead of the missing-view error.
                                                    AppCompatTextView countryCode = (AppCompatTextView) ViewFinder.findChildViewById(view, id);
                                                    if(countryCode != null) {
                                                        id = 2131364137;
                                                        TextView requestId = (TextView) ViewFinder.findChildViewById(view, id);
                                                        if(requestId != null) {
                                                            id = 2131364157;
                                                            TextView firstName = (TextView) ViewFinder.findChildViewById(view, id);
                                                            if(firstName != null) {
                                                                id = 2131364160;
                                                                Button lastName = (Button) ViewFinder.findChildViewById(view, id);
                                                                if(lastName != null) {
                                                                    id = 2131364191;
                                                                    if((LinearLayout) ViewFinder.findChildViewById(view, id) != null) {
                                                                        id = 2131364192;
                                                                        if((RelativeLayout) ViewFinder.findChildViewById(view, id) != null) {
                                                                            id = 2131364193;
                                                                            if((TextView) ViewFinder.findChildViewById(view, id) != null) {
                                                                                id = 2131364194;
                                                                                TextView namePattern = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                if(namePattern != null) {
                                                                                    // The root must be a RelativeLayout. The int 5
                                                                                    // selects the first constructor.
                                                                                    return new VerificationBinding((RelativeLayout) view, client, listener, callback, handler, installationId, countryCode, requestId, firstName, lastName, namePattern, 5);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Builds variant 6 without a parent. Seven of the ten kept views are stored as uncast Views,
     * so readers must cast them to the types they expect.
     */
    public static VerificationBinding inflateSplash(LayoutInflater inflater) {
        View view = inflater.inflate(2131558472, null, false);
        int id;
        id = 2131362354;
        // The FrameLayout and the LinearLayout and ShimmerFrameLayout below are required but not
        // kept.
        if((FrameLayout) ViewFinder.findChildViewById(view, id) != null) {
            id = 2131362411;
            View client = ViewFinder.findChildViewById(view, id);
            if(client != null) {
                id = 2131362760;
                if((LinearLayout) ViewFinder.findChildViewById(view, id) != null) {
                    id = 2131363331;
                    if((ShimmerFrameLayout) ViewFinder.findChildViewById(view, id) != null) {
                        id = 2131363548;
                        MaterialToolbar listener = (MaterialToolbar) ViewFinder.findChildViewById(view, id);
                        if(listener != null) {
                            id = 2131364093;
                            TextView callback = (TextView) ViewFinder.findChildViewById(view, id);
                            if(callback != null) {
                                id = 2131364113;
                                TextView handler = (TextView) ViewFinder.findChildViewById(view, id);
                                if(handler != null) {
                                    id = 2131364203;
                                    View installationId = ViewFinder.findChildViewById(view, id);
                                    if(installationId != null) {
                                        id = 2131364212;
                                        View countryCode = ViewFinder.findChildViewById(view, id);
                                        if(countryCode != null) {
                                            id = 2131364214;
                                            View requestId = ViewFinder.findChildViewById(view, id);
                                            if(requestId != null) {
                                                id = 2131364216;
                                                View firstName = ViewFinder.findChildViewById(view, id);
                                                if(firstName != null) {
                                                    id = 2131364218;
                                                    View lastName = ViewFinder.findChildViewById(view, id);
                                                    if(lastName != null) {
                                                        id = 2131364224;
                                                        View namePattern = ViewFinder.findChildViewById(view, id);
                                                        if(namePattern != null) {
                                                            id = 2131364237;
                                                            // This final check runs after all ten slots are
                                                            // found, and its view is not kept. A missing view
                                                            // here still discards them all and throws.
                                                            if((LinearLayoutCompat) ViewFinder.findChildViewById(view, id) != null) {
                                                                // The root must be a LinearLayout. The int 6 selects
                                                                // the first constructor.
                                                                return new VerificationBinding((LinearLayout) view, client, listener, callback, handler, installationId, countryCode, requestId, firstName, lastName, namePattern, 6);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        // Same reporting as in the other chains; if only the last LinearLayoutCompat is missing,
        // the message names 2131364237.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Truecaller SDK code (its profile verification and the two service forms that hold it) was here; nothing in the app builds those forms.

    // The group argument is not stored; the first view becomes the root view.
    public VerificationBinding(
            ViewGroup group,
            View rootView,
            View client,
            View listener,
            View callback,
            View handler,
            View installationId,
            View countryCode,
            View requestId,
            View firstName,
            View lastName,
            View namePattern,
            int variant
    ) {
        // Unlike the first constructor, this one takes rootView typed as View, so the root slot
        // may hold a non-container widget. The leading group only distinguishes this overload by
        // argument count.
        this.variant = variant;
        this.rootView = rootView;
        this.client = client;
        this.listener = listener;
        this.callback = callback;
        this.handler = handler;
        this.installationId = installationId;
        this.countryCode = countryCode;
        this.requestId = requestId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.namePattern = namePattern;
    }


    // The layout argument is not stored.
    public VerificationBinding(RelativeLayout rootView, RelativeLayout client, RelativeLayout listener, EditText callback, ImageView handler, ImageView installationId, ImageView countryCode, RelativeLayout layout, RecyclerView requestId, RelativeLayout firstName, MaterialToolbar lastName, TextView namePattern) {
        // Set here because callers of this overload pass no variant; inflateSettings relies on
        // this to tag its bindings.
        variant = 3;
        this.rootView = rootView;
        this.client = client;
        this.listener = listener;
        this.callback = callback;
        this.handler = handler;
        this.installationId = installationId;
        this.countryCode = countryCode;
        this.requestId = requestId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.namePattern = namePattern;
    }

    // BradaRenFragment reads the views of its two forms (variants 11 and 12, built with the
    // thirteen-argument constructor) under these names; each name stands for one slot in both.
    /** The phone field (11) or the title text (12). */
    public Object getInput() { return rootView; }
    /** The mobile number field (12). */
    public Object getEntry() { return client; }
    /** The e-mail field (12). */
    public Object getExtra() { return listener; }
    /** The e-mail box (12). */
    public Object getPanel() { return callback; }
    /** The phone error text (11) or the password field (12). */
    public Object getField() { return handler; }
    /** The e-mail error text (12). */
    public Object getLabel() { return installationId; }
    /**
     * Returns countryCode uncast. In inflateContact's binding this slot is the root LinearLayout
     * itself.
     */
    public Object getLink() { return countryCode; }
    /** The password error text (12). */
    public Object getCaption() { return requestId; }
    /**
     * Returns firstName uncast; its type depends on the variant that filled the slot.
     */
    public Object getAction() { return firstName; }
    /**
     * Returns lastName uncast, the same slot as getResendText and getPriceView.
     */
    public Object getButton() { return lastName; }
    // The OTP bottom sheet (OtpVerificationDialog.showAlert, variant 8, the group constructor): the
    // submit button, the four digit boxes, the progress bar and five labels, in the slots below.
    public Object getSubmitButton() {
        // rootView is also returned by getInput, getToolbarLayout and getMainKYC, so changing what
        // fills this slot affects every one of these readers.
        return rootView;
    }

    public Object getFirstDigitInput() {
        // client is also read by getEntry, getPauseIcon, getConfirmPasswordEditText and
        // getOverviewParent.
        return client;
    }

    public Object getSecondDigitInput() {
        // listener is also read by getExtra, getPlayIcon, getPasswordEditText and getImageView.
        return listener;
    }

    public Object getThirdDigitInput() {
        // callback is also read by getPanel, getModeZeroIcon, getOtpEditText and getFavouriteIcon.
        return callback;
    }

    public Object getFourthDigitInput() {
        return handler;
    }

    public Object getProgressBar() {
        // installationId is also read by getLabel, getModeTwoIcon, getPasswordLayout,
        // getCompanyView and getBrandsRecyclerView.
        return installationId;
    }

    /** The "change" link under the code, which closes the sheet to edit the contact. */
    public Object getActionText() {
        return countryCode;
    }

    /** The error or status line under the digit boxes. */
    public Object getStatusText() {
        // requestId is also read by getCaption, getSeekBar and getRatingCountView.
        return requestId;
    }

    /** "We have sent an OTP to" and the contact. */
    public Object getMessageText() {
        // firstName is also read by getAction and getBadgeView.
        return firstName;
    }

    public Object getResendText() {
        return lastName;
    }

    /** The resend countdown. */
    public Object getTimerText() {
        // namePattern is also read by getVideoView, which casts it, and by getMinOrderView.
        return namePattern;
    }

    // The video player (VideoPlayerFragment, variant 13, the twelve-argument constructor): the
    // pause and play icons, the three mode icons (inline, full screen, dialog), the progress bar,
    // the seek bar, the time labels and the video.
    public android.widget.VideoView getVideoView() {
        // The cast is checked at run time. For inflateMain's binding, whose namePattern is a
        // TextView, it throws ClassCastException, while a null slot passes through as null.
        return (android.widget.VideoView) namePattern;
    }

    public android.widget.ImageView getPlayIcon() {
        // Play comes from listener and pause from client, the reverse of the slot order. Changing
        // either mapping means changing the code that fills those two slots too.
        return (android.widget.ImageView) listener;
    }

    public android.widget.ImageView getPauseIcon() {
        return (android.widget.ImageView) client;
    }

    public android.widget.SeekBar getSeekBar() {
        // The SeekBar cast fails for each typed requestId stored by the inflate methods here.
        return (android.widget.SeekBar) requestId;
    }

    /** Shown when the player is inline on the page (fromDialog 0): opens the full-screen player. */
    public Object getModeZeroIcon() {
        return callback;
    }

    /** Shown in the full-screen player (fromDialog 1): hands the position back and closes it. */
    public Object getModeOneIcon() {
        return handler;
    }

    /** Shown in the video dialog (fromDialog 2): stops, rewinds and closes it. */
    public Object getModeTwoIcon() {
        return installationId;
    }

    // The reset password form (inflateForm, variant 4): the confirm, new password and security
    // code fields with their input layouts in the same order, under the page's root, which holds
    // the toolbar's title.
    public Object getConfirmPasswordEditText() {
        return client;
    }

    public Object getPasswordEditText() {
        return listener;
    }

    public Object getOtpEditText() {
        return callback;
    }

    public Object getConfirmPasswordLayout() {
        return handler;
    }

    public Object getPasswordLayout() {
        return installationId;
    }

    public Object getOtpLayout() {
        return countryCode;
    }

    public Object getToolbarLayout() {
        // Returns the root uncast. In inflateForm's binding that is the LinearLayout root.
        return rootView;
    }

    // The company-product card (variant 17, ProductItemBinding.inflateProduct) read by the names
    // MultiTypeListAdapter uses: listener the picture, handler the name, installationId the
    // company, countryCode the rating, requestId the rating count, firstName the badge row,
    // lastName the price, namePattern the minimum order and callback the favourite icon.
    public Object getImageView() { return listener; }
    public Object getNameView() { return handler; }
    public Object getCompanyView() { return installationId; }
    public Object getRatingView() { return countryCode; }
    public Object getRatingCountView() { return requestId; }
    public Object getBadgeView() { return firstName; }
    public Object getPriceView() { return lastName; }
    public Object getMinOrderView() { return namePattern; }
    /**
     * The favourite view here is found[1] in inflate's binding, which lands in callback.
     */
    public Object getFavouriteIcon() { return callback; }

    /**
     * HybridProductAdapter's product card (variant 18): client the card, listener the minimum
     * order, callback the favourite icon, handler the price, installationId the company,
     * countryCode the rating, requestId the name, firstName the badge row, lastName the picture
     * and namePattern the rating count (ProductItemHolder reads them typed).
     */
    public static VerificationBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Unlike the other inflate methods, this one uses generated R constants and a loop instead
        // of a nested if chain. It inflates under parent without attaching, as inflateFooter does.
        View view = inflater.inflate(com.raldarel.melsalia.R.layout.item_hybrid_product_card, parent, false);
        // The array order fixes the slots. Entry i becomes the (i+3)-th constructor argument, so
        // ids[0] lands in listener and ids[8] in namePattern. For example, ids[5], the name, ends
        // up in requestId.
        int[] ids = {
                com.raldarel.melsalia.R.id.hybridProductMinOrder, com.raldarel.melsalia.R.id.hybridProductFavourite,
                com.raldarel.melsalia.R.id.hybridProductPrice, com.raldarel.melsalia.R.id.hybridProductCompany,
                com.raldarel.melsalia.R.id.hybridProductRating, com.raldarel.melsalia.R.id.hybridProductName,
                com.raldarel.melsalia.R.id.hybridProductBadge, com.raldarel.melsalia.R.id.hybridProductImage,
                com.raldarel.melsalia.R.id.hybridProductRatingCount};
        // Sized from ids, so the nine entries and the nine filled slots stay in step. Adding an ID
        // also requires a constructor slot to hold it.
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findViewById searches the view and its descendants, including the root itself. A
            // null result means the inflated layout has no view with that ID.
            found[i] = view.findViewById(ids[i]);
            if (found[i] == null) {
                // Throws on the first missing ID, as the nested chains do, naming it through
                // getResourceName. Later IDs are not looked up.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // view is passed twice, cast to LinearLayout as rootView and uncast as client, so both
        // slots hold the card root. Twelve arguments ending in 18 select the first constructor.
        return new VerificationBinding((LinearLayout) view, view, found[0], found[1], found[2], found[3],
                found[4], found[5], found[6], found[7], found[8], 18);
    }

    // The company page's products tab (CompanyProductsFragment, variant 10, layout
    // top_selling_notch) reads some of its views under these names: the whole tab holds the
    // company header block, client is the overview row, installationId the groups row and
    // countryCode the products list.
    public View getMainKYC() {
        // The cast to View fails only if the slot holds a non-View, and a null slot passes through
        // as null. Every inflate method here stores a View in rootView.
        return (View) rootView;
    }

    public View getOverviewParent() {
        // In inflateMain's binding this slot is a RelativeLayout; other variants store other
        // widget types here.
        return (View) client;
    }

    public RecyclerView getBrandsRecyclerView() {
        // The RecyclerView cast holds for inflateMain's binding. For the bindings from
        // inflateSettings, inflateFooter, inflateCard, inflateForm, inflateContact and
        // inflateVerify, whose installationId is another widget type, it throws
        // ClassCastException.
        return (RecyclerView) installationId;
    }

    public RecyclerView getCompanyContactsRecyclerView() {
        // countryCode is a RecyclerView in inflateMain's binding and in no other typed case. In
        // inflateContact's binding it is the root LinearLayout, so this cast throws there.
        return (RecyclerView) countryCode;
    }
}
