package common;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrizo.theorytest.R;

import res.ViewIds;

/** A video tile of the video list: thumbnail, number badge, level stars, overlay, lock and progress. */
public class VideoViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final TextView idText;
    public final ImageView star1, star2, star3, star4, star5;
    public final View overlay;
    public final ImageView lockIcon;
    public final ProgressBar progressBar;

    public VideoViewHolder(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.thumbnail);
        idText = itemView.findViewById(R.id.video_id);
        star1 = itemView.findViewById(R.id.star1);
        star2 = itemView.findViewById(R.id.star2);
        star3 = itemView.findViewById(R.id.star3);
        star4 = itemView.findViewById(R.id.star4);
        star5 = itemView.findViewById(R.id.star5);
        // the same view that a tap on the tile shows or hides
        overlay = itemView.findViewById(ViewIds.selectionOverlay);
        lockIcon = itemView.findViewById(R.id.lock_icon);
        progressBar = itemView.findViewById(R.id.download_progress);
    }
}
