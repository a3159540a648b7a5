/*
 * Binds a list of video beans to list rows and sends like toggles to the server. Each row shows a
 * video player with a thumbnail, a date, a count and a like icon. getView reuses rows through a
 * ViewHolder kept in the row's tag, fills the row from the bean at that position and wires the
 * icon through isLike. The adapter is its own HttpModel listener, so replies to the like request
 * come back through doResult and onErr. Clicks change the bean in the shared list, so a redrawn or
 * recycled row shows the toggled state and count.
 */
package com.cn.pellezo.sports.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.pellezo.sports.R;
import com.cn.pellezo.sports.bean.TypeByIdBean;
import com.cn.pellezo.sports.ui.activity.LoadingActivity;
import com.cn.pellezo.sports.util.Constants;
import com.cn.pellezo.sports.util.http.HttpModel;
import com.cn.pellezo.sports.util.http.RequestCallbackListener;
import com.squareup.picasso.Picasso;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

import org.json.JSONObject;

public class VideoListAdapter extends BaseAdapter implements RequestCallbackListener {
    private HttpModel httpModel;

    List<TypeByIdBean> typeByIdBeans;
    Context context;

    public VideoListAdapter(List<TypeByIdBean> typeByIdBeans, Context context) {

        this.httpModel = new HttpModel(this);
        this.typeByIdBeans = typeByIdBeans;

        this.context = context;
    }

    @Override
    public void onErr(String errstr) {

    }


    @Override
    public int getCount() {
        // The list is read with no null check, so it must be non-null; its size is the row count.
        return typeByIdBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        final TypeByIdBean typeByIdBean = typeByIdBeans.get(position);
        final ViewHolder viewHolder;
        // A null convertView means there is no row to recycle, so one is inflated and its four
        // views are cached in a holder on the tag; otherwise the holder is read back and no
        // lookups run.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_videoview, null);
            viewHolder.jcVideoPlayer = view.findViewById(R.id.videoplayer);
            viewHolder.time = view.findViewById(R.id.time);
            viewHolder.look = view.findViewById(R.id.look);
            viewHolder.like = view.findViewById(R.id.like);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }


        viewHolder.look.setText("" + typeByIdBean.getBrowsecount());
        viewHolder.time.setText(typeByIdBean.getCreateDate());


        // An isBrowse value of 0 shows the not-liked icon, and any other value shows the liked
        // one.
        if (typeByIdBean.getIsBrowse() == 0) {
            viewHolder.like.setBackgroundResource(R.drawable.like_no);
        } else {
            viewHolder.like.setBackgroundResource(R.drawable.like_yes);

        }

        // The click listener is set again on every bind, so a recycled row's icon acts on its
        // current position, not the one it was first built for.
        isLike(viewHolder.like, position, viewHolder.look);

        // The bean's content is the video source and its title the caption, in the player's list
        // layout; Picasso then loads the logo URL into the player's thumbnail.
        viewHolder.jcVideoPlayer.setUp(typeByIdBean.getContent()
                , JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, typeByIdBean.getTitle());
        Picasso.with(view.getContext())
                .load(typeByIdBean.getLogoUrl())
                .into(viewHolder.jcVideoPlayer.thumbImageView);

        return view;
    }


    class ViewHolder {
        ImageView like;
        TextView look, time;
        JCVideoPlayerStandard jcVideoPlayer;
    }

    @Override
    public void doResult(String result, int id) {//解析http返回的josn
        try {
            JSONObject jsonObject = new JSONObject(result);
        } catch (Exception e) {

        }
    }

    /**
     * With no user or an empty user id, a click opens the login screen and changes nothing.
     * Otherwise it flips isBrowse between 1 and 0, moves the browse count by one in the same
     * direction, updates the icon and count text, and sends the new state with the bean id under
     * request id 10001. Example: isBrowse 1 with count 5 becomes 0 with count 4, and "0" is sent.
     */
    private void isLike(final ImageView imageView, final int position, final TextView textView) {
        imageView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if (Constants.user == null || Constants.user.getId().equals("")) {
                    Intent intent = new Intent(context, LoadingActivity.class);
                    context.startActivity(intent);
                    return;
                }

                int isLike = 0;
                if (typeByIdBeans.get(position).getIsBrowse() == 1) {
                    isLike = 0;

                    imageView.setBackgroundResource(R.drawable.like_no);
                    typeByIdBeans.get(position).setBrowsecount(typeByIdBeans.get(position).getBrowsecount() - 1);
                    textView.setText("" + typeByIdBeans.get(position).getBrowsecount());

                } else {
                    isLike = 1;
                    imageView.setBackgroundResource(R.drawable.like_yes);
                    typeByIdBeans.get(position).setBrowsecount(typeByIdBeans.get(position).getBrowsecount() + 1);
                    textView.setText("" + typeByIdBeans.get(position).getBrowsecount());
                }
                // Writing the new state into the bean lets getView draw the right icon when the
                // row is rebound.
                typeByIdBeans.get(position).setIsBrowse(isLike);
                httpModel.like("" + isLike, typeByIdBeans.get(position).getId(), 10001);
            }
        });
    }
}
