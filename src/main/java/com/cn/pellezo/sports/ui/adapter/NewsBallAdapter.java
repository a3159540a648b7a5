/*
 * Shows article items in a ListView, using the three-image grid layout when an item has two or
 * more image URLs and the single-image layout otherwise, without checking the item's type. Each
 * row reacts to three kinds of tap. The row opens the article screen, the like icon toggles the
 * like through isLike, and each image opens a viewer over that item's first three images through
 * ImageSelectUtil. isLike keeps the bean's isBrowse flag and browsecount in step with the icon and
 * reports each change through the HttpModel, which calls back into this adapter.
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

import cn.com.imageselect.ImageSelectUtil;

import com.cn.pellezo.sports.R;
import com.cn.pellezo.sports.bean.TypeByIdBean;
import com.cn.pellezo.sports.ui.activity.LoadingActivity;
import com.cn.pellezo.sports.ui.activity.NewsDetailsActivity;
import com.cn.pellezo.sports.util.Constants;
import com.cn.pellezo.sports.util.http.HttpModel;
import com.cn.pellezo.sports.util.http.RequestCallbackListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewsBallAdapter extends BaseAdapter implements RequestCallbackListener {

    private List<TypeByIdBean> typeByIdBeans;
    private Context context;
    private HttpModel httpModel = new HttpModel(this);
    /**
     * One viewer helper is built from the adapter's context and shared by all image taps.
     */
    private ImageSelectUtil imageSelectUtil;

    public NewsBallAdapter(List<TypeByIdBean> typeByIdBeans, Context context) {
        this.typeByIdBeans = typeByIdBeans;
        this.context = context;
        imageSelectUtil = new ImageSelectUtil(context);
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
        // A new row is inflated on every call and convertView is ignored, so each listener
        // captures the position of the item its row actually shows.
        final TypeByIdBean typeByIdBean = typeByIdBeans.get(position);
        View v;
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
            // The grid has three slots. With four URLs the fourth is never shown, and with two the
            // third slot stays empty. The slot index i is passed on so that a tap opens the viewer
            // at that image.
            if (logoCount > 3) {
                logoCount = 3;
            }
            while (i < logoCount) {
                loadImg(imageViews[i], typeByIdBean.getLogoUrls().get(i), i, position);
                i++;
            }
            title.setText(typeByIdBean.getTitle());
            look.setText(typeByIdBean.getBrowsecount() + "");
            desc.setText(typeByIdBean.getCreateDate());
            // Flag 0 shows the unliked icon, and any other value shows the liked one.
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
            // With no URLs the single image slot keeps its layout default and gets no click
            // listener.
            if (typeByIdBean.getLogoUrls().size() > 0) {
                loadImg(img, typeByIdBean.getLogoUrls().get(0), 0, position);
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
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewsDetailsActivity.class);
                // The article screen reads the description text as "content".
                intent.putExtra("content", typeByIdBean.getDescription());
                context.startActivity(intent);
            }
        });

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
     * Wires one row's like icon, reading the bean by position when clicked. If there is no user
     * with a non-empty id, the click only opens LoadingActivity. Otherwise flag 1 becomes 0 and
     * the count drops by one (7 to 6), while any other flag becomes 1 and the count rises by one.
     * The bean changes before the like request with code 10001 is sent, so redraws keep the new
     * state.
     */
    private void isLike(final ImageView like, final int position, final TextView look) {
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int isLike = 0;
                if (Constants.user != null && !Constants.user.getId().equals("")) {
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
                    typeByIdBeans.get(position).setIsBrowse(isLike);
                    httpModel.like(isLike + "", typeByIdBeans.get(position).getId(), 10001);
                } else {
                    Intent intent = new Intent(context, LoadingActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    // position is the index of the image inside the item, itemPosition the index of the item in the list
    private void loadImg(ImageView img, String url, final int position, final int itemPosition) {
        // fit and centerCrop fill the fixed slot and crop the rest of the image.
        Picasso.with(context).load(url).fit().centerCrop().into(img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is built at tap time from the bean's current URLs and capped at three
                // to match the slots. The loop walks every URL but adds none after the third. For
                // URLs a, b, c, d and a tap on the second slot, the viewer gets a, b, c and starts
                // at index 1.
                ArrayList<String> images = new ArrayList<>();
                for (String imgStr : typeByIdBeans.get(itemPosition).getLogoUrls()) {
                    if (images.size() < 3) {
                        images.add(imgStr);
                    }
                }
                imageSelectUtil.lookImage(position, images);
            }
        });
    }

    int all = 0;
}
