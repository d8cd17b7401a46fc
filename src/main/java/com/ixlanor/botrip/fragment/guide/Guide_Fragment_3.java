/*
 * Final guide page whose enter button closes the guide and opens the next screen, which is chosen
 * by the cached "ad" value.
 */
package com.ixlanor.botrip.fragment.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.GuangGaoActivity;
import com.ixlanor.botrip.activity.MainActivity;
import com.ixlanor.botrip.common.BoApplication;

public class Guide_Fragment_3 extends Fragment {
    private Button enter;
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view=inflater.inflate(R.layout.fragment_3,container,false);
        enter= (Button) view.findViewById(R.id.btn_enter);
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cached "ad" value that is neither null nor empty is passed to GuangGaoActivity
                // as the "ad" extra; otherwise MainActivity opens with no extras. The cache is
                // read at click time, so a value stored after the view was built is still seen.
                if(BoApplication.cache.getAsString("ad") !=null && !"".equals(BoApplication.cache.getAsString("ad"))){
                    Bundle bundle = new Bundle();
                    bundle.putString("ad", "" +BoApplication.cache.getAsString("ad"));
                    Intent intent = new Intent(getActivity(), GuangGaoActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // The guide screen is finished on both branches so it leaves the back stack.
                    getActivity().finish();
                }
                else{
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        });
        return view;
    }
}
