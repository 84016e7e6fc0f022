/*
 * Holds every row in one mixed list of objects and chooses each row's view type and binding from
 * the object's class, so positions in that list are adapter positions. Clicks come in from outside
 * through handleItemClick with a position. A topic click toggles its id in the selection and
 * rebinds just that row. The prompt row's buttons write "request_was_answered" to the
 * "app_settings" preferences and take the row out of the list.
 */
package com.lanrizo.theorytest.practice;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrizo.theorytest.R;
import com.lanrizo.theorytest.startscreen.search.ReviseSearchResultsActivity;

import java.util.ArrayList;
import java.util.List;

import model.FlaggedGroupItem;
import model.TopicItem;
import paywall.PaywallDialog;

/**
 * The practice list: the flagged-questions header (type 0), the topics (type 1 free, type 2
 * locked) and, when asked for, the full-version prompt (type 3) at the end. Topics are selected by
 * id (Long); the header opens the flagged questions for revision.
 */
public class PracticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A private marker object: getItemViewType returns 3 for anything that is neither the header
     * nor a topic, so this object gets the prompt layout.
     */
    private static final Object FULL_VERSION_PROMPT = new Object();

    private final AppCompatActivity activity;
    private final List<Object> items = new ArrayList<>();
    /**
     * Ids are matched with List.remove(Object) and contains, so equal Long values match even when
     * boxed separately; getSelectedTags hands out this same list, so callers see later toggles.
     */
    private List<Long> selectedTags = new ArrayList<>();

    /**
     * The header always takes position 0 and the groups follow in their given order; the prompt,
     * when required, comes last.
     */
    public PracticeAdapter(AppCompatActivity activity, FlaggedGroupItem flags, List groups, boolean fullVersionPromptRequired) {
        this.activity = activity;
        items.add(flags);
        items.addAll(groups);
        if (fullVersionPromptRequired) items.add(FULL_VERSION_PROMPT);
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /** The live list of selected topic ids. */
    public List getSelectedTags() {
        return selectedTags;
    }

    public void setSelectedTags(List tags) {
        // Copies the given ids so later changes to the caller's list leave the selection alone;
        // every row is rebound because any topic's highlight may have changed.
        selectedTags = new ArrayList<Long>(tags);
        notifyDataSetChanged();
    }

    /** A topic toggles its selection; the header opens the flagged questions. */
    public void handleItemClick(View view, int position) {
        Object item = items.get(position);
        if (item instanceof TopicItem) {
            Long id = ((TopicItem) item).getId();
            // id is a Long, so this calls remove(Object), not remove(int index). remove returns
            // false when the id was not selected, so one call either deselects or, failing that,
            // selects: with [3, 7] selected, clicking topic 7 leaves [3], and clicking it again
            // gives [3, 7].
            if (!selectedTags.remove(id)) selectedTags.add(id);
            notifyItemChanged(position);
        } else if (item instanceof FlaggedGroupItem) {
            activity.startActivity(ReviseSearchResultsActivity.createIntent(activity, "flagged = 1", "_id", 0));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof FlaggedGroupItem) return 0;
        if (item instanceof TopicItem) return ((TopicItem) item).isLocked() ? 2 : 1;
        // Header 0, locked topic 2, free topic 1, anything else 3.
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 2 share the topic layout; the lock icon set in onBindViewHolder is what
        // tells them apart.
        int layout = viewType == 0 ? R.layout.item_practice_header
                : viewType == 3 ? R.layout.item_practice_prompt : R.layout.item_practice_topic;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // ViewHolder is abstract, hence the empty subclass; child views are looked up with
        // findViewById at each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        Object item = items.get(position);

        if (item instanceof FlaggedGroupItem) {
            FlaggedGroupItem flags = (FlaggedGroupItem) item;
            Context context = view.getContext();
            ((TextView) view.findViewById(R.id.practice_item_title)).setText(flags.getTitle());
            ((TextView) view.findViewById(R.id.practice_item_count)).setText(String.valueOf(flags.getCount()));
            // Looks the icon up by name at bind time; getIdentifier gives 0 when no drawable has
            // that name.
            int icon = context.getResources().getIdentifier(flags.getIconName(), "drawable", context.getPackageName());
            ((ImageView) view.findViewById(R.id.practice_item_icon)).setImageResource(icon);

        } else if (item instanceof TopicItem) {
            TopicItem topic = (TopicItem) item;
            ((TextView) view.findViewById(R.id.practice_item_title)).setText(topic.getTitle());
            ((ProgressBar) view.findViewById(R.id.practice_item_progress)).setProgress(topic.getProgress());
            ((TextView) view.findViewById(R.id.practice_item_count)).setText(topic.getProgress() + "%");
            // Rows are recycled, so the lock visibility and the background are set on every bind
            // in both cases; otherwise a reused row would keep the previous topic's lock or
            // highlight.
            view.findViewById(R.id.practice_item_lock).setVisibility(topic.isLocked() ? View.VISIBLE : View.GONE);
            view.setBackgroundColor(selectedTags.contains(topic.getId())
                    ? ContextCompat.getColor(activity, R.color.practice_selected) : Color.TRANSPARENT);

        } else {
            // answerPrompt reads the holder's position when the button is clicked, not the
            // position bound here, since the row may have moved since it was bound.
            view.findViewById(R.id.practice_prompt_unlock).setOnClickListener(v -> {
                answerPrompt(holder);
                PaywallDialog.show(activity);
            });
            view.findViewById(R.id.practice_prompt_dismiss).setOnClickListener(v -> answerPrompt(holder));
        }
    }

    /** Either answer removes the prompt for good. */
    private void answerPrompt(RecyclerView.ViewHolder holder) {
        activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
                .putBoolean("request_was_answered", true).apply();
        int position = holder.getAdapterPosition();
        // A holder that is no longer bound, for example during its own removal, reports
        // NO_POSITION, so a second quick tap removes nothing else.
        if (position != RecyclerView.NO_POSITION) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }
}
