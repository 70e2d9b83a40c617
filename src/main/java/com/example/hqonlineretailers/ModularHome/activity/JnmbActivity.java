/*
 * Shows a three-page swipe guide of bundled images and decides on launch whether to skip it.
 * loadData queries all stored Item rows on an IO thread. If any exist, it opens SignInActivity and
 * finishes; if none exist, it saves one marker Item so the next launch skips the guide. The pages
 * are built in onCreate while the query runs, and only the third page's jruText is shown and leads
 * to SignInActivity.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;
import com.example.hqonlineretailers.Base.BaseActivity;
import com.example.hqonlineretailers.Dao.entity.Item;
import com.example.hqonlineretailers.Dao.service.ItemRepository;
import com.example.hqonlineretailers.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class JnmbActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private ArrayList<View> pageViews;
    @Override
    public int initLayout() {
        return R.layout.home_activity_jnmb;
    }

    @Override
    public void setUIStyle() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The query is asynchronous, so the pages below are still built and displayed even when
        // the result later redirects to sign-in.
        loadData();
        LayoutInflater inflater = getLayoutInflater();
        pageViews = new ArrayList<View>();
        //getLayoutInflater 是一个LayoutInflater实例，专门用来加载XML界面布局文件。
        View Jnmb1 = inflater.inflate(R.layout.home_item_jnmb, null);
        ImageView JnmbImg = Jnmb1.findViewById(R.id.JnmbImg);
        // Picasso loads the drawable into the view off the main thread.
        Picasso.with(JnmbActivity.this)
                .load(R.drawable.jnmb1)
                .into(JnmbImg);
        TextView jruText = Jnmb1.findViewById(R.id.jruText);
        // The first two pages hide the text, so only the last page offers a way forward.
        jruText.setVisibility(View.GONE);

        View Jnmb2 = inflater.inflate(R.layout.home_item_jnmb, null);
        ImageView JnmbImg2 = Jnmb2.findViewById(R.id.JnmbImg);
        Picasso.with(JnmbActivity.this)
                .load(R.drawable.jnmb2)
                .into(JnmbImg2);
        TextView jruText2 = Jnmb2.findViewById(R.id.jruText);
        jruText2.setVisibility(View.GONE);

        View Jnmb3 = inflater.inflate(R.layout.home_item_jnmb, null);
        ImageView JnmbImg3 = Jnmb3.findViewById(R.id.JnmbImg);
        Picasso.with(JnmbActivity.this)
                .load(R.drawable.jnmb3)
                .into(JnmbImg3);
        TextView jruText3 = Jnmb3.findViewById(R.id.jruText);
        jruText3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing after starting sign-in removes the guide from the back stack.
                Intent intent = new Intent(JnmbActivity.this, SignInActivity.class);
                startActivity(intent);
                finish();
            }
        });
        pageViews.add(Jnmb1);
        pageViews.add(Jnmb2);
        pageViews.add(Jnmb3);
        //绘制滑动页面
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();//显示几个界面
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }


            // Page views are kept in pageViews rather than recreated, so a page that is destroyed
            // and later re-added is the same instance with its image already loaded.
            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(pageViews.get(position));
            }


            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(pageViews.get(position));
                return pageViews.get(position);
            }
        };
        viewPager.setAdapter(pagerAdapter);//数据载入
    }

    public void loadData() {
        ItemRepository mItemRepository = new ItemRepository(this);
        // Runs on Schedulers.io and observes on the main thread, because handleItems starts an
        // activity. The subscription is stored in the base activity's container.
        this.mCompositeSubscriptions.add(mItemRepository.queryAll().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Item>>() {
            public void onNext(List<Item> items) {
                this.handleItems(items);
            }

            public void onCompleted() {
            }

            // Errors are swallowed, so the guide stays on screen and no marker is written.
            public void onError(Throwable e) {
            }

            public void handleItems(List<Item> items) {
                // Any stored row counts as an earlier launch. For example, one Item left by
                // saveData on the first run makes the second run jump straight to sign-in.
                if (items.size() != 0) {
                    Intent intent = new Intent(JnmbActivity.this, SignInActivity.class);
                    startActivity(intent);
                    JnmbActivity.this.finish();

                } else {
                    saveData();
                }

            }
        }));

    }

    /**
     * Writes a single Item with a fixed name that serves only as the first-launch marker. The
     * callback just logs.
     */
    private void saveData() {
        Item item = new Item();
        item.setName("你TM炸了");
        ItemRepository mItemRepository = new ItemRepository(this);
        mItemRepository.sync(item, new ItemRepository.SyncCallback() {
            @Override
            public void onComplete() {
                Log.e("你妈的", "已写入");
            }
        });
    }
}
