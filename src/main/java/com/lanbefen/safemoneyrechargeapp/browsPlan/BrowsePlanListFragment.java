/*
 * Shows one category of recharge plans in a list. The category comes from the fragment's "plans"
 * argument, while the raw plans JSON and the plan kind ("Mobile" or "DTH") come from the hosting
 * activity's intent extras under "plansResponse" and "btnClick". The JSON is parsed with Gson into
 * the mobile or DTH main object, the list for the category is picked out, and one of three setter
 * methods attaches the matching adapter. Each page parses the whole response again when its view
 * is created.
 */
package com.lanbefen.safemoneyrechargeapp.browsPlan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.safemoneyrechargeapp.Json.DTHPlansAddOnPojo;
import com.lanbefen.safemoneyrechargeapp.Json.DTHPlansMainPojo;
import com.lanbefen.safemoneyrechargeapp.Json.DTHPlansPojo;
import com.lanbefen.safemoneyrechargeapp.Json.ViewPlansDecPojo;
import com.lanbefen.safemoneyrechargeapp.Json.ViewplansMainpojo;
import com.lanbefen.safemoneyrechargeapp.LogWriter;
import com.lanbefen.safemoneyrechargeapp.R;
import com.lanbefen.safemoneyrechargeapp.adapter.BrowsePlansAdapterList;
import com.lanbefen.safemoneyrechargeapp.adapter.DTHAddOnAdapter;
import com.lanbefen.safemoneyrechargeapp.adapter.DTHPlanAdapter;
import com.lanbefen.safemoneyrechargeapp.alert.AlertImpl;
import com.lanbefen.safemoneyrechargeapp.progressDialog.CustomProgressDialog;

import java.lang.reflect.Type;
import java.util.List;

public class BrowsePlanListFragment extends Fragment{

	ListView listView;
	String plan,strUrl,plansResponse="",btnClick,opName,cirName,itemString;
    CustomProgressDialog progressDialog;
    Bundle b,extras;
    AlertImpl alert;
	LogWriter log=new LogWriter();
	@Nullable
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	
		View view = inflater.inflate(R.layout.browse_listview, container, false);
		listView = view.findViewById(R.id.listView);
		// The arguments must carry plans and the activity's extras must carry plansResponse and
		// btnClick; if any is missing, the string calls below throw.
		b= this.getArguments();
		plan =b.getString("plans");

        progressDialog=new CustomProgressDialog(getContext());
        alert=new AlertImpl(getContext());

        extras = getActivity().getIntent().getExtras();
        plansResponse=extras.getString("plansResponse");
        btnClick=extras.getString("btnClick");


		log.i("plansResponse",plansResponse);
		// An empty response skips parsing, and the list is left with no adapter.
		if(!plansResponse.equals("")){
			if(btnClick.equals("Mobile")){
				
				Gson gson = new Gson();
				Type planType = new TypeToken<ViewplansMainpojo>() {
				}.getType();
				ViewplansMainpojo planGroups = gson.fromJson(plansResponse,
						planType);
				// The plan key must match one of these strings exactly, case included, e.g. "top"
				// selects gettOPUP() and "3g" selects get_3G4G(); any other key leaves the list
				// without an adapter.
				if (plan.equals("full")){
					setAdapter(planGroups.getfULLTT());
				}
				else if(plan.equals("top")){
					setAdapter(planGroups.gettOPUP());
				}
				else if(plan.equals("2g")){
					setAdapter(planGroups.get_2G());
				}
				else if(plan.equals("3g")){
					setAdapter(planGroups.get_3G4G());
				}
				else if(plan.equals("SMS")){
					setAdapter(planGroups.getsMS());
				}
				else if(plan.equals("RATECUTTER")){
					setAdapter(planGroups.getrATECUTTER());
				}
				else if(plan.equals("Romaing")){
					setAdapter(planGroups.getRomaing());
				}
				else if(plan.equals("COMBO")){
					setAdapter(planGroups.getcOMBO());
				}else if(plan.equals("FRC")){
					setAdapter(planGroups.getfRC());
				}
				
				
			}else if(btnClick.equals("DTH")){


				Gson gson = new Gson();
                Type planType = new TypeToken<DTHPlansMainPojo>() {}.getType();

                DTHPlansMainPojo planGroups = gson.fromJson(plansResponse, planType);
                // These two keys are the ones DTHPlansPager puts in the arguments for pages 0 and
                // 1.
                if (plan.equals("Add-On Pack")) {
                    setAddOnAdapter(planGroups.getAddOnPack());
                } else if (plan.equals("Plans")) {
					setDTHPlanAdapter(planGroups.getPlan());
                }

                }

		}

		
		return view;
	}

    private void setAddOnAdapter(List<DTHPlansAddOnPojo> addOnPojos) {

        // A null list throws inside the try and is caught like any other failure, so the list
        // stays without an adapter; an empty list is skipped the same way.
        try{
            if (addOnPojos.size() != 0){

                DTHAddOnAdapter dthAdapter =new DTHAddOnAdapter(getActivity(), addOnPojos);
                listView.setAdapter(dthAdapter);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

	private void setAdapter(List<ViewPlansDecPojo> plans){

		try{
			// Unlike the DTH setters, this one checks for a null list explicitly before the size
			// test.
			if (plans != null &&
					plans.size() != 0){
				
				BrowsePlansAdapterList adapter =new BrowsePlansAdapterList(getActivity(), plans);
				listView.setAdapter(adapter);
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

    private void setDTHPlanAdapter(List<DTHPlansPojo> dthPlansPojos) {

        try{
            if (dthPlansPojos.size() != 0){

                DTHPlanAdapter dthPlanAdapter =new DTHPlanAdapter(getActivity(), dthPlansPojos);
                listView.setAdapter(dthPlanAdapter);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
