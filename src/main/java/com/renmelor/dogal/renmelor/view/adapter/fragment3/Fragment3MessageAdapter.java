/*
 * Shows merchant notification messages in a RecyclerView and turns a tap on a row into navigation.
 * The list comes in through setmList and is bound row by row, and a red dot marks entries whose
 * state1 is "0". A tap first sends a mark-as-read request in the background. It then either opens
 * the stock screen for the business named in the message, after saving that id under "sid", or
 * routes by the certification status already stored on the device, after saving the message's user
 * id under "uid".
 */
package com.renmelor.dogal.renmelor.view.adapter.fragment3;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.fragment3.MessageTongZhiBean;
import com.renmelor.dogal.renmelor.bean.login.YanZhengMaBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.KuCunGuanLiActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.MerchantRenZhengActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.MerchantRenZhengTwoActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class Fragment3MessageAdapter extends RecyclerView.Adapter<Fragment3MessageAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference from setmList, not copied, so removeData edits the caller's list. It is
     * null until setmList is called, and getItemCount treats that as empty.
     */
    private List<MessageTongZhiBean.DataBean> mList;

    public Fragment3MessageAdapter(Context context) {
        this.mContext = context;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewLongItemClickListener {
        void onLongItemClick(View view, int position);
    }

    public OnRecyclerViewLongItemClickListener mOnLongItemClickListener = null;

    public void setOnLongItemClickListener(OnRecyclerViewLongItemClickListener listener) {
        this.mOnLongItemClickListener = listener;
    }

    /**
     * Requires a mutable list and a position in 0..size-1, otherwise remove throws.
     */
    public void removeData(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Stores the list without notifying RecyclerView, so callers must refresh, for example with
     * notifyDataSetChanged, after replacing it.
     */
    public void setmList(List<MessageTongZhiBean.DataBean> mList) {
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        // getState1 must be non-null because equals is called on it directly; only the exact
        // string "0" shows the red dot, and any other value hides it.
        final MessageTongZhiBean.DataBean dataBean = mList.get(i);
        viewHolder.mFragment3Time.setText(dataBean.getTime());
        viewHolder.mFragment3Title.setText(dataBean.getContent());
        viewHolder.mFragment3TongzhiContent.setText(dataBean.getReason());
        if (dataBean.getState1().equals("0")) {
            viewHolder.mFragment3Red.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mFragment3Red.setVisibility(View.GONE);
        }
        // view is the same object as itemView, so this listener replaces the one set in the
        // ViewHolder constructor for every bound row.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read before the request is sent and before any new value is saved, so the
                // routing below uses the certification status stored earlier.
                String renZhengStatus = SPUtil.GetShareString(mContext, "renZhengStatus");
                //点击请求接口,通知已读
                sendTongZhiYiDuRequest(dataBean.getId());

                // Type "1" with a non-empty business id stores that id under "sid" before the
                // activity starts; CanShuPeiZhiAdapter reads the same key. Type "1" with an empty
                // id only marks the message read, and a null or empty type falls to the else
                // branch.
                if (!TextUtils.isEmpty(dataBean.getType()) && dataBean.getType().equals("1")) {
                    if (!TextUtils.isEmpty(dataBean.getBusiness_id())) {
                        Intent intent = new Intent(mContext, KuCunGuanLiActivity.class);
                        SPUtil.SetShareString(mContext, "sid", dataBean.getBusiness_id());
                        mContext.startActivity(intent);
                    }
                } else {
                    //0	全部,
                    // 1	审核中,
                    // 2	审核失败,
                    // 3	审核成功
                    SPUtil.SetShareString(mContext, "uid", dataBean.getUser_id());
                    // Status "0" opens the first certification screen and "2" the second, both
                    // with the same title extra. Statuses "1" and "3" only show a toast, and an
                    // empty or unknown status shows the same toast as "3".
                    if (!TextUtils.isEmpty(renZhengStatus) && renZhengStatus.equals("0")) {
                        Intent intent = new Intent(mContext, MerchantRenZhengActivity.class);
                        intent.putExtra("biaoTi", "车商认证");
                        mContext.startActivity(intent);
                    } else if (!TextUtils.isEmpty(renZhengStatus) && renZhengStatus.equals("1")) {
                        Toast.makeText(mContext, "店铺审核中,请等待...", Toast.LENGTH_SHORT).show();
                    } else if (!TextUtils.isEmpty(renZhengStatus) && renZhengStatus.equals("2")) {
                        Intent intent = new Intent(mContext, MerchantRenZhengTwoActivity.class);
                        intent.putExtra("biaoTi", "车商认证");
                        mContext.startActivity(intent);
                    } else if (!TextUtils.isEmpty(renZhengStatus) && renZhengStatus.equals("3")) {
                        Toast.makeText(mContext, "您的车商认证已通过", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "您的车商认证已通过", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });


    }

    /**
     * 车商消息通知----标记通知已读
     */
    private void sendTongZhiYiDuRequest(String nid) {
        // A new Api service is obtained from the HttpManager singleton with a fixed base URL on
        // every call.
        Api api = HttpManager.getInstence().getApiService("http://www.server.example/system/");
        // The request runs on the RxJava io scheduler and its result arrives on the main thread.
        // None of the observer callbacks touch the adapter, so this request does not change the
        // row's state1 in mList.
        api.getFragment3TongZhiYiDuData(nid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YanZhengMaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(YanZhengMaBean data) {
                        if (data.getStatus() == 0) {
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached to a RecyclerView before
        // setmList is called.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView mFragment3Img;
        TextView mFragment3Title;
        TextView mFragment3TongzhiContent;
        TextView mFragment3Time;
        ImageView mFragment3Red;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mFragment3Img = view.findViewById(R.id.fragment3_img);
            mFragment3Red = view.findViewById(R.id.fragment3_red);
            mFragment3Title = view.findViewById(R.id.fragment3_title);
            mFragment3Time = view.findViewById(R.id.fragment3_time);
            mFragment3TongzhiContent = view.findViewById(R.id.fragment3_tongzhi_content);
            // Forwards getAdapterPosition, which is RecyclerView.NO_POSITION (-1) while the row is
            // being removed, so listeners need to handle that value.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }
}
