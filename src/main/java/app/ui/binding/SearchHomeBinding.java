/*
 * Binds the search screen: inflate builds the layout and hands it to bind, which looks up each
 * required child by id and passes the results to the constructor. The constructor copies its 19
 * views into 21 final fields, filling two pairs of fields from one argument each. Nothing is
 * looked up after construction, so every field keeps the view found when bind ran.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.raldarel.melsalia.R;

/**
 * Views of the search screen (layout fragment_search_home). The search bar's hint and clear icon
 * are read under two names each by the code around it (hintText/hintView, clearIcon/clearButton),
 * so both names hold the same view.
 */
public final class SearchHomeBinding {
    /**
     * The inflated layout's own root, cast to LinearLayout in bind; not the same view as rootView.
     */
    public final LinearLayout root;
    public final ImageView backButton;
    public final EditText searchInput;
    public final TextView hintText;
    /**
     * Always the same object as hintText; see the constructor.
     */
    public final TextView hintView;
    public final ImageView clearIcon;
    /**
     * Always the same object as clearIcon.
     */
    public final ImageView clearButton;
    public final ImageView searchIcon;
    public final ImageView micButton;
    public final ProgressBar suggestionProgress;
    /** Suggestions for the text typed so far; shown while there is text. */
    public final LinearLayout rootView;
    public final LinearLayout suggestionsContainer;
    public final RecyclerView suggestionsRecycler;
    public final LinearLayout searchHistoryHeader;
    public final TextView clearHistory;
    public final RecyclerView searchHistoryRecycler;
    public final TextView emptyHistory;
    public final LinearLayout recommendationsLayout;
    public final TextView moreRecommendations;
    public final RecyclerView recommendationsRecycler;
    public final TextView allCategories;

    /**
     * Takes one view per distinct id; hintView and clearButton get no parameter of their own.
     */
    public SearchHomeBinding(LinearLayout root, ImageView backButton, EditText searchInput, TextView hintText,
            ImageView clearIcon, ImageView searchIcon, ImageView micButton, ProgressBar suggestionProgress,
            LinearLayout rootView, LinearLayout suggestionsContainer, RecyclerView suggestionsRecycler,
            LinearLayout searchHistoryHeader, TextView clearHistory, RecyclerView searchHistoryRecycler,
            TextView emptyHistory, LinearLayout recommendationsLayout, TextView moreRecommendations,
            RecyclerView recommendationsRecycler, TextView allCategories) {
        this.root = root;
        this.backButton = backButton;
        this.searchInput = searchInput;
        this.hintText = hintText;
        // Both hint names point at one view, so a change made through either name shows through
        // the other.
        this.hintView = hintText;
        this.clearIcon = clearIcon;
        this.clearButton = clearIcon;
        this.searchIcon = searchIcon;
        this.micButton = micButton;
        this.suggestionProgress = suggestionProgress;
        // rootView is whatever bind found under search_results_layout, not the inflated root held
        // in root.
        this.rootView = rootView;
        this.suggestionsContainer = suggestionsContainer;
        this.suggestionsRecycler = suggestionsRecycler;
        this.searchHistoryHeader = searchHistoryHeader;
        this.clearHistory = clearHistory;
        this.searchHistoryRecycler = searchHistoryRecycler;
        this.emptyHistory = emptyHistory;
        this.recommendationsLayout = recommendationsLayout;
        this.moreRecommendations = moreRecommendations;
        this.recommendationsRecycler = recommendationsRecycler;
        this.allCategories = allCategories;
    }

    public static SearchHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater: the view is created detached and, if
        // asked, added to parent by hand, which requires parent to be non-null in that case.
        View rootView = inflater.inflate(R.layout.fragment_search_home, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /** Looks each view up in turn; the first one missing is named in the exception. */
    public static SearchHomeBinding bind(View rootView) {
        // id always holds the id of the lookup in progress, so when a lookup returns null and the
        // block is left, id is the one that failed.
        int id;
        // Leaving this labeled block by break skips the return and reaches the throw; finding all
        // 18 views returns from inside it.
        missing: {
            // Example: if search_go is missing, the first four lookups succeed, id becomes
            // R.id.search_go, searchIcon is null, and the exception names that id's resource; the
            // later ids are never tried.
            id = R.id.search_back; ImageView backButton = ViewBindings.findChildViewById(rootView, id); if (backButton == null) break missing;
            id = R.id.search_input; EditText searchInput = ViewBindings.findChildViewById(rootView, id); if (searchInput == null) break missing;
            id = R.id.search_hint_text; TextView hintText = ViewBindings.findChildViewById(rootView, id); if (hintText == null) break missing;
            id = R.id.search_clear; ImageView clearIcon = ViewBindings.findChildViewById(rootView, id); if (clearIcon == null) break missing;
            id = R.id.search_go; ImageView searchIcon = ViewBindings.findChildViewById(rootView, id); if (searchIcon == null) break missing;
            id = R.id.search_mic; ImageView micButton = ViewBindings.findChildViewById(rootView, id); if (micButton == null) break missing;
            id = R.id.suggestion_progress; ProgressBar suggestionProgress = ViewBindings.findChildViewById(rootView, id); if (suggestionProgress == null) break missing;
            id = R.id.search_results_layout; LinearLayout resultsLayout = ViewBindings.findChildViewById(rootView, id); if (resultsLayout == null) break missing;
            id = R.id.suggestions_container; LinearLayout suggestionsContainer = ViewBindings.findChildViewById(rootView, id); if (suggestionsContainer == null) break missing;
            id = R.id.suggestions_recycler; RecyclerView suggestionsRecycler = ViewBindings.findChildViewById(rootView, id); if (suggestionsRecycler == null) break missing;
            id = R.id.search_history_header; LinearLayout historyHeader = ViewBindings.findChildViewById(rootView, id); if (historyHeader == null) break missing;
            id = R.id.clear_history; TextView clearHistory = ViewBindings.findChildViewById(rootView, id); if (clearHistory == null) break missing;
            id = R.id.search_history_recycler; RecyclerView historyRecycler = ViewBindings.findChildViewById(rootView, id); if (historyRecycler == null) break missing;
            id = R.id.empty_history; TextView emptyHistory = ViewBindings.findChildViewById(rootView, id); if (emptyHistory == null) break missing;
            id = R.id.recommendations_layout; LinearLayout recommendationsLayout = ViewBindings.findChildViewById(rootView, id); if (recommendationsLayout == null) break missing;
            id = R.id.more_recommendations; TextView moreRecommendations = ViewBindings.findChildViewById(rootView, id); if (moreRecommendations == null) break missing;
            id = R.id.recommendations_recycler; RecyclerView recommendationsRecycler = ViewBindings.findChildViewById(rootView, id); if (recommendationsRecycler == null) break missing;
            id = R.id.all_categories; TextView allCategories = ViewBindings.findChildViewById(rootView, id); if (allCategories == null) break missing;
            // The root cast runs only after every child is found, so a layout whose root is not a
            // LinearLayout fails here with a ClassCastException rather than the missing-view
            // message.
            return new SearchHomeBinding((LinearLayout) rootView, backButton, searchInput, hintText, clearIcon, searchIcon,
                    micButton, suggestionProgress, resultsLayout, suggestionsContainer, suggestionsRecycler, historyHeader,
                    clearHistory, historyRecycler, emptyHistory, recommendationsLayout, moreRecommendations,
                    recommendationsRecycler, allCategories);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
