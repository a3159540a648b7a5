/*
 * Shows a mixed feed of TypeByIdBean items in a ListView and picks one of three row layouts for
 * each item: a three-image article, a single-image article or a video. getView builds every row
 * fresh from its bean. isLike then attaches the like toggle, which changes the bean's isBrowse
 * flag and browsecount so that later redraws show the new state. The toggle then reports the
 * change through the HttpModel. Tapping an article row opens the article screen with the item's
 * description, while video rows play inside the list.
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
import com.cn.pellezo.sports.ui.activity.NewsDetailsActivity;
import com.cn.pellezo.sports.util.Constants;
import com.cn.pellezo.sports.util.http.HttpModel;
import com.cn.pellezo.sports.util.http.RequestCallbackListener;
import com.squareup.picasso.Picasso;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

import org.json.JSONObject;

public class LikeAdapter extends BaseAdapter implements RequestCallbackListener {

    private List<TypeByIdBean> typeByIdBeans;
    private Context context;
    /**
     * The adapter passes itself as the request callback, so replies to the like requests arrive at
     * doResult and onErr.
     */
    private HttpModel httpModel = new HttpModel(this);

    public LikeAdapter(List<TypeByIdBean> typeByIdBeans, Context context) {
        this.context = context;
        this.typeByIdBeans = typeByIdBeans;
    }

    @Override
    public int getCount() {
        return typeByIdBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return typeByIdBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Every call inflates a new row and ignores convertView, so all widgets and listeners are
        // rebuilt from the bean. Each captured position therefore matches the item its row shows.
        final TypeByIdBean typeByIdBean = typeByIdBeans.get(position);
        View v;
        String type = typeByIdBean.getType();
        // Type "1" marks an article. Any other type gets the video layout, and a null type throws
        // here.
        if (type.equals("1")) {
            // Two or more image URLs select the grid layout, and one or none selects the
            // single-image layout.
            if (typeByIdBean.getLogoUrls().size() > 1) {
                v = LayoutInflater.from(context).inflate(R.layout.newsitem_two, null);
                TextView title = v.findViewById(R.id.title);
                TextView desc = v.findViewById(R.id.time);
                TextView look = v.findViewById(R.id.look);
                ImageView like = v.findViewById(R.id.like);
                ImageView image1 = v.findViewById(R.id.image1);
                ImageView image2 = v.findViewById(R.id.image2);
                ImageView image3 = v.findViewById(R.id.image3);
                int i = 0;
                ImageView[] imageViews = new ImageView[]{image1, image2, image3};
                int logoCount = typeByIdBean.getLogoUrls().size();
                // There are three image slots. A bean with five URLs loads only the first three,
                // and a bean with two leaves image3 empty.
                if (logoCount > 3) {
                    logoCount = 3;
                }
                while (i < logoCount) {
                    loadImg(imageViews[i], typeByIdBean.getLogoUrls().get(i));
                    i++;
                }
                title.setText(typeByIdBean.getTitle());
                look.setText(typeByIdBean.getBrowsecount() + "");
                desc.setText(typeByIdBean.getCreateDate());
                // An isBrowse of 0 shows the unliked icon, and any other value shows the liked
                // one.
                if (typeByIdBean.getIsBrowse() == 0) {
                    like.setBackgroundResource(R.drawable.like_no);
                } else {
                    like.setBackgroundResource(R.drawable.like_yes);
                }
                isLike(like, position, look);
            } else {
                v = LayoutInflater.from(context).inflate(R.layout.newsitem_typeone, null);
                TextView title = v.findViewById(R.id.title);
                TextView look = v.findViewById(R.id.look);
                TextView desc = v.findViewById(R.id.time);
                TextView description = v.findViewById(R.id.description);
                ImageView like = v.findViewById(R.id.like);
                ImageView img = v.findViewById(R.id.image);
                // With no URLs the image view keeps whatever the layout gives it.
                if (typeByIdBean.getLogoUrls().size() > 0) {
                    loadImg(img, typeByIdBean.getLogoUrls().get(0));
                }
                title.setText(typeByIdBean.getTitle());
                look.setText(typeByIdBean.getBrowsecount() + "");
                desc.setText(typeByIdBean.getCreateDate());
                description.setText(typeByIdBean.getDescription());
                if (typeByIdBean.getIsBrowse() == 0) {
                    like.setBackgroundResource(R.drawable.like_no);
                } else {
                    like.setBackgroundResource(R.drawable.like_yes);
                }
                isLike(like, position, look);
            }
            // Only article rows get a row click, and the description text travels under the key
            // "content".
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    intent.putExtra("content", typeByIdBean.getDescription());
                    context.startActivity(intent);
                }
            });
        } else {
            // Video rows have no row click. The player takes the bean's content as its source and
            // its title as the caption, and the thumbnail comes from the single logoUrl rather
            // than the URL list.
            v = LayoutInflater.from(context).inflate(R.layout.item_videoview, null);
            JCVideoPlayerStandard jcVideoPlayerStandard = v.findViewById(R.id.videoplayer);
            TextView desc = v.findViewById(R.id.time);
            TextView look = v.findViewById(R.id.look);
            ImageView like = v.findViewById(R.id.like);
            look.setText(typeByIdBean.getBrowsecount() + "");
            desc.setText(typeByIdBean.getCreateDate());
            if (typeByIdBean.getIsBrowse() == 0) {
                like.setBackgroundResource(R.drawable.like_no);
            } else {
                like.setBackgroundResource(R.drawable.like_yes);
            }
            isLike(like, position, look);

            jcVideoPlayerStandard.setUp(typeByIdBean.getContent(), JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, typeByIdBean.getTitle());
            Picasso.with(v.getContext())
                    .load(typeByIdBean.getLogoUrl())
                    .into(jcVideoPlayerStandard.thumbImageView);
        }

        return v;
    }

    @Override
    public void doResult(String response, int method) {
        try {
            JSONObject jsonObject = new JSONObject(response);
        } catch (Exception e) {
        }

    }

    @Override
    public void onErr(String msg) {

    }

    /**
     * Wires one row's like icon. At click time the bean is read again by position, so the click
     * sees the flag as the previous click left it. If Constants.user is null or has an empty id,
     * the click only opens LoadingActivity and changes nothing.
     */
    private void isLike(final ImageView like, final int position, final TextView look) {
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int isLike = 0;
                if (Constants.user != null && !Constants.user.getId().equals("")) {
                    // A liked item (flag 1) becomes unliked and its count drops by one, for
                    // example 12 to 11. Any other flag becomes liked and the count rises by one.
                    if (typeByIdBeans.get(position).getIsBrowse() == 1) {
                        isLike = 0;
                        like.setBackgroundResource(R.drawable.like_no);
                        typeByIdBeans.get(position).setBrowsecount(typeByIdBeans.get(position).getBrowsecount() - 1);
                        look.setText(typeByIdBeans.get(position).getBrowsecount() + "");
                    } else {
                        like.setBackgroundResource(R.drawable.like_yes);
                        isLike = 1;
                        typeByIdBeans.get(position).setBrowsecount(typeByIdBeans.get(position).getBrowsecount() + 1);
                        look.setText(typeByIdBeans.get(position).getBrowsecount() + "");
                    }
                    // The bean is updated before the request goes out, so the icon and later
                    // redraws show the new state without waiting for a reply. The value 10001 is
                    // the request code passed with the call.
                    typeByIdBeans.get(position).setIsBrowse(isLike);
                    httpModel.like(isLike + "", typeByIdBeans.get(position).getId(), 10001);
                } else {
                    Intent intent = new Intent(context, LoadingActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * fit and centerCrop scale each image to fill its view and crop the overflow, so images of any
     * size fill the fixed slots.
     */
    private void loadImg(ImageView img, String url) {
        Picasso.with(context).load(url).fit().centerCrop().into(img);
    }
}
