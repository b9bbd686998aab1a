/*
 * Binds a list of viewed car entries into rows showing a photo, the dealer and distance, the car
 * name, a price chosen by user type, a guide price and a favourite icon. The list, user type and
 * uid arrive together through setmList, and the stored uid is later sent with each favourite
 * request. Tapping a row opens the car detail screen only when the entry's state1 is "0". Tapping
 * the icon sends a favourite or unfavourite request through the shared HTTP client, and a status-0
 * reply flips the bean's collect flag. Long presses go to the registered listener with the adapter
 * position.
 */
package com.renmelor.dogal.renmelor.view.adapter.fragment4;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.fragment4.ZuJiBean;
import com.renmelor.dogal.renmelor.bean.login.YanZhengMaBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.CarDetailActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ZuJiAdapter extends RecyclerView.Adapter<ZuJiAdapter.ViewHolder> {
    private Context mContext;
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;
    public OnRecyclerViewLongItemClickListener mOnLongItemClickListener = null;
    private List<ZuJiBean.DataBean> mList;
    private String userType;
    /**
     * User id sent with every favourite and unfavourite request; it is set only through setmList.
     */
    String uid;

    public ZuJiAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnLongItemClickListener(OnRecyclerViewLongItemClickListener listener) {
        mOnLongItemClickListener = listener;
    }

    /**
     * Stores the list reference, user type and uid without calling notifyDataSetChanged, so rows
     * change only when the caller notifies or the adapter rebinds.
     */
    public void setmList(List<ZuJiBean.DataBean> mlist, String userType, String uid) {
        this.mList = mlist;
        this.userType = userType;
        this.uid = uid;
    }

    /**
     * Removes the item from the list the caller passed in, so the caller's list shrinks too.
     * position must be within mList, or List.remove throws.
     */
    public void removeData(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_zuji_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final ZuJiBean.DataBean dataBean = mList.get(position);
        Glide.with(mContext).setDefaultRequestOptions(new RequestOptions().centerCrop().fitCenter()).load(dataBean.getPic_car_arr()).into(viewHolder.mItemShaixuanCarImg);
        // Joins the dealer name and distance with a space and a km suffix, e.g. "Shop" and 3.5
        // give "Shop 3.5km".
        viewHolder.mItemShaixuanCarJuli.setText(dataBean.getBusiness_name() + " " + dataBean.getDis() + "km");
        viewHolder.mItemShaixuanCarTitle.setText(dataBean.getCar_name());
        // User type "1" shows price_delivery; any other value, including null or empty, shows
        // price_customer.
        if (!TextUtils.isEmpty(userType) && userType.equals("1")) {
            viewHolder.mItemShaixuanCarXianchePrice.setText(dataBean.getPrice_delivery());
        } else {
            viewHolder.mItemShaixuanCarXianchePrice.setText(dataBean.getPrice_customer());
        }
        // A collect value of 0 shows the hollow icon; any other value shows the filled one.
        if (dataBean.getCollect() == 0) {
            viewHolder.mItemZujiUnShoucang.setImageResource(R.mipmap.shoucang_un_icon);
        } else {
            viewHolder.mItemZujiUnShoucang.setImageResource(R.mipmap.shoucang_icon);
        }
        shouCang = dataBean.getCollect();
        viewHolder.mItemShaixuanCarZhidaoPrice.setText("指导价：" + dataBean.getP_changshangzhidaojia_yuan());

        // view is the same itemView that the ViewHolder constructor wired to mOnItemClickListener,
        // so this listener replaces that one once a row is bound.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a state1 of exactly "0" opens CarDetailActivity, with the id under "carID".
                // A null, empty or other state shows a toast saying the model is off sale and can
                // be deleted by long press.
                if (!TextUtils.isEmpty(dataBean.getState1()) && dataBean.getState1().equals("0")) {
                    Intent intent = new Intent(mContext, CarDetailActivity.class);
                    intent.putExtra("carID", dataBean.getId());
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext, "该车型已经下架，长按可删除", Toast.LENGTH_SHORT).show();
                }

            }
        });


        viewHolder.mItemZujiUnShoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(dataBean.getState1()) && dataBean.getState1().equals("0")) {

                    // The icon switches at once, but the bean's collect flag changes only when the
                    // reply has status 0. The next tap and the next bind both read the flag, not
                    // the icon.
                    if (dataBean.getCollect() == 0) {
                        viewHolder.mItemZujiUnShoucang.setImageResource(R.mipmap.shoucang_icon);
                        sendShouCangRequest(dataBean);
                    } else {
                        viewHolder.mItemZujiUnShoucang.setImageResource(R.mipmap.shoucang_un_icon);
                        sendCancleShouCangRequest(dataBean);

                    }
                } else {
                    Toast.makeText(mContext, "该车型已经下架，长按可删除", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Runs the favourite call for uid and the item id on the io scheduler and handles the reply on
     * the main thread. Status 0 sets collect to 1; any other status, or an error, leaves the bean
     * unchanged.
     */
    private void sendShouCangRequest(final ZuJiBean.DataBean item) {
        Api api = HttpManager.getInstence().getApiService("http://www.carsite.example/system/");
        api.getShouCangCarData(uid, item.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<YanZhengMaBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull YanZhengMaBean dataBean) {
                if (dataBean.getStatus() == 0) {
                    item.setCollect(1);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Does the same as sendShouCangRequest but through the delete call; status 0 sets collect back
     * to 0.
     */
    private void sendCancleShouCangRequest(final ZuJiBean.DataBean item) {
        Api api = HttpManager.getInstence().getApiService("http://www.carsite.example/system/");
        api.getDelShouCangCarData(uid, item.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<YanZhengMaBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull YanZhengMaBean dataBean) {
                if (dataBean.getStatus() == 0) {
                    item.setCollect(0);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private int shouCang;

    @Override
    public int getItemCount() {
        // A null list, as before setmList is first called, counts as empty.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView mItemShaixuanCarJuli;
        ImageView mItemShaixuanCarImg;
        TextView mItemShaixuanCarTitle;
        TextView mItemShaixuanCarXianchePrice;
        TextView mItemShaixuanCarZhidaoPrice;
        ImageView mItemZujiUnShoucang;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            mItemShaixuanCarJuli = view.findViewById(R.id.item_shaixuan_car_juli);
            mItemShaixuanCarImg = view.findViewById(R.id.item_shaixuan_car_img);
            mItemShaixuanCarTitle = view.findViewById(R.id.item_shaixuan_car_title);
            mItemShaixuanCarXianchePrice = view.findViewById(R.id.item_shaixuan_car_xianche_price);
            mItemZujiUnShoucang = view.findViewById(R.id.item_zuji_un_shoucang);
            mItemShaixuanCarZhidaoPrice = view.findViewById(R.id.item_shaixuan_car_zhidao_price);
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a row is being
            // removed or is not yet laid out, and the listener receives that value as is.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnLongItemClickListener != null) {
                        mOnLongItemClickListener.onLongItemClick(v, getAdapterPosition());
                    }
                    // Returning true consumes the long press even with no listener set, so no
                    // ordinary click follows it.
                    return true;
                }
            });

        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnRecyclerViewLongItemClickListener {
        void onLongItemClick(View v, int position);
    }
}
