/*
 * Fetches a list of buy requests from the server when the view is created, turns each record into
 * a Diamond and shows them in a list whose adapter offers edit and delete on each row. Delete asks
 * for confirmation and calls DeleteTask with the item id. On a reply of "1" it detaches and
 * reattaches the fragment, so onViewCreated runs and the list is fetched again. Edit fetches one
 * full record, splits it on '^' into positional fields, fills a new Diamond from them and opens
 * FragmentPublishBuyReqest with it on the back stack. Every server reply arrives in a
 * LoginCallback, so each view change happens inside those callbacks rather than right after
 * execute().
 */
package com.solretix.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solretix.ServerTask.DeleteTask;
import com.solretix.ServerTask.GetEditDiamondRequest;
import com.solretix.ServerTask.GetMyBuyRequestTask;
import com.solretix.ServerTask.LoginCallback;
import com.solretix.adapters.EditListAdapter;
import com.solretix.app.R;
import com.solretix.data.DiamondSearchParser;
import com.solretix.main.MainActivity;
import com.solretix.objects.Diamond;

import java.util.ArrayList;
import java.util.List;

public class FragmentEditBuyReqest extends Fragment{
	
	private ListView mlListView;
	/**
	 * Replaced with a fresh list on each fetch reply, and the adapter is built over this same list
	 * object.
	 */
	private List<Diamond> diamonds;
	LinearLayout ll_no_data;
	TextView tv_ok;
	LinearLayout main_back;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.edit_buy_request, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		MainActivity.toolText("Edit Buy Requests");
		ll_no_data=(LinearLayout) view.findViewById(R.id.ll_no_data);
		tv_ok=(TextView) view.findViewById(R.id.tv_ok);
		// Both this button and main_back pop the back stack, which returns to the screen that
		// opened this one.
		tv_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getFragmentManager().popBackStack();
				
				
			}
		});
		// The cast means this fragment only works when its host is a MainActivity.
		view.findViewById(R.id.main_home).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				((MainActivity)getActivity()).refreshActivity();

			}
		});
		main_back=(LinearLayout) view.findViewById(R.id.main_back);
		main_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getFragmentManager().popBackStack();
				
			}
		});
		
		mlListView=(ListView) view.findViewById(R.id.edit_buy_request_list);
		// The reply arrives in loginCallbak, and nothing in it runs until the task delivers it, so
		// the list stays empty until then.
		GetMyBuyRequestTask myRequestsTask=new GetMyBuyRequestTask(getActivity(), new LoginCallback() {
			
			@Override
			public void loginCallbak(String response) {
				Log.d("", response);
				List<String> diamondStrings = DiamondSearchParser.parseDiamondArray(response);
				diamonds = new ArrayList<Diamond>();
				// Each string from parseDiamondArray becomes one Diamond in the same order, so
				// list positions follow the order of the records in the reply.
				for(int i=0;i<diamondStrings.size(); i++){
					Diamond diamond = DiamondSearchParser.parseDiamond(diamondStrings.get(i), 100);
					diamonds.add(diamond);
				}
				
				// A reply of exactly "***0" (case ignored) is the no-results answer: it shows a
				// toast and the no-data panel and sets no adapter on the list.
				if (response.equalsIgnoreCase("***0"))
                {
                    Toast.makeText(getActivity(), "No Results", Toast.LENGTH_SHORT).show();
                    ll_no_data.setVisibility(View.VISIBLE);
                }
                else
                {
                    ll_no_data.setVisibility(View.GONE);
                    
        				// Anonymous subclass that overrides the adapter's row callbacks; both
        				// overrides call super first, so the adapter's own handling still runs.
        				EditListAdapter adapter=new EditListAdapter(getActivity(), diamonds){
        					
        					public void onDeleteClicked(final Diamond diamond) {
        						super.onDeleteClicked(diamond);
        						
        						final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        						builder.setTitle("Delete");
        						builder.setMessage("Are you sure you want to delete this Buy Request?");
        						// OK is set as the neutral button and starts the delete, while
        						// Cancel sits on the positive button and only dismisses. Being
        						// cancelable, the dialog also closes on Back without deleting.
        						builder.setCancelable(true);
        						builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {

        							@Override
        							public void onClick(DialogInterface dialog, int which) {
        								// The delete is keyed by the row's item id; only a reply
        								// of "1" (case ignored) counts as success, and any other
        								// reply leaves the list as it is.
        								DeleteTask delete=new DeleteTask(getActivity(), diamond.getId_Item(), new LoginCallback() {
        									
        									@Override
        									public void loginCallbak(String result) {
        										if(result.equalsIgnoreCase("1")){
        											// Detach and attach go in two transactions (one
        											// would cancel out); recreating the view runs
        											// onViewCreated again, which fetches the list anew.
        											FragmentManager fm=getFragmentManager();
        											
        											// detach and re-attach to reload the list
        											fm.beginTransaction().detach(FragmentEditBuyReqest.this).commitNow();
        											
        											fm.beginTransaction().attach(FragmentEditBuyReqest.this).commitNow();
        											
        											
        										}
        										
        									}
        								});
        								delete.execute();
        							}
        						});

        						builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {

        							@Override
        							public void onClick(DialogInterface dialog, int which) {
        								dialog.dismiss();

        							}
        						});
        						
        						builder.show();
        					};
        					
        					public void onEditClicked(Diamond diamond) {
        						super.onEditClicked(diamond);
        						// Loads the full stored record for this item so the publish screen
        						// can be prefilled; the row's own Diamond is not passed on.
        						new GetEditDiamondRequest(diamond.getId_Item(), getActivity(), new LoginCallback() {
        							
        							@Override
        							public void loginCallbak(String result) {
        								// An empty reply (a failed request) holds no record, so
        								// the list stays shown.
        								if(result.equals("")) return;
        								// Fields are positional: each index of the '^' split maps
        								// to one attribute. Most values keep only the text before
        								// the first carriage return, e.g. "12\rxyz" becomes "12".
        								final String publishdata[]=result.split("\\^");
        								final Diamond diamond=new Diamond();
        								diamond.setId_Item(publishdata[1].split("\r")[0]);
        								// Item type is cut at the first space instead, e.g. "A B"
        								// gives "A".
        								diamond.setItem_type(publishdata[2].split(" ")[0]);
        								diamond.setValid_until_string(publishdata[4].split("\r")[0]);
        								diamond.setCut(publishdata[5].split("\r")[0]);
        								diamond.setCarat_from(publishdata[8].split("\r")[0]);
        								diamond.setCarat_to(publishdata[9].split("\r")[0]);
        								diamond.setColor_from(publishdata[10].split("\r")[0]);
        								diamond.setColor_to(publishdata[11].split("\r")[0]);
        								diamond.setClarity_from(publishdata[12].split("\r")[0]);
        								diamond.setClarity_to(publishdata[13].split("\r")[0]);
        								diamond.setAsking_price_from(publishdata[14].split("\r")[0]);
        								diamond.setAsking_price_to(publishdata[15].split("\r")[0]);
        								diamond.setCertificate(publishdata[16].split("\r")[0]);
        								diamond.setCustomer(publishdata[17].split("\r")[0]);
        								// Location is the first space-separated word of field 18
        								// after the carriage-return cut, while the State check
        								// below reads the whole raw field 18.
        								String[] loc=publishdata[18].split("\r")[0].split(" ");
        								diamond.setLocation(loc[0]);
        								// a "State" field after the location shifts the remaining fields by one
        								if(!publishdata[18].contains("State")){
        									 // In this branch remarks is at 19, measurements at 22
        									 // to 27, sieve sizes at 28 and 29, colour fields at
        									 // 30 to 34, and enhancement through fluorescence at
        									 // 38 to 43; indexes 20, 21 and 35 to 37 are not read.
        									 diamond.setRemarks(publishdata[19].split("\r")[0]);
        										diamond.setSieve_size_from(publishdata[28].split("\r")[0]);
        										diamond.setMeasurements_from_1(publishdata[22].split("\r")[0]);
        										diamond.setMeasurements_to_1(publishdata[23].split("\r")[0]);
        										diamond.setMeasurements_from_2(publishdata[24].split("\r")[0]);
        										diamond.setMeasurements_to_2(publishdata[25].split("\r")[0]);
        										diamond.setMeasurements_from_3(publishdata[26].split("\r")[0]);
        										diamond.setMeasurements_to_3(publishdata[27].split("\r")[0]);
        										diamond.setSieve_size_to(publishdata[29].split("\r")[0]);
        										diamond.setNetoralFencyColor(publishdata[30].split("\r")[0]);
        										diamond.setTreatedColor(publishdata[31].split("\r")[0]);
        										diamond.setColor_intensity_from(publishdata[32].split("\r")[0]);
        										diamond.setColor_intensity_to(publishdata[33].split("\r")[0]);
        										diamond.setColorOverture(publishdata[34].split("\r")[0]);
        										diamond.setEnhancement(publishdata[38].split("\r")[0]);
        										diamond.setMake_from(publishdata[39].split("\r")[0]);
        										diamond.setMake_to(publishdata[40].split("\r")[0]);
        										diamond.setFluorescement_color(publishdata[41].split("\r")[0]);
        										diamond.setFluorescence_intensity_from(publishdata[42].split("\r")[0]);
        										diamond.setFluorescence_intensity_to(publishdata[43].split("\r")[0]);
        										// Buyer type is the only field in this branch read
        										// inside a try: if the reply has just 44 fields
        										// (indexes 0 to 43), the exception is swallowed and
        										// buyer type stays unset.
        										try{
        											diamond.setBuyer_type(publishdata[44].split("\r")[0]);
        										}catch(Exception e){}
        										
        								}else{
        									try{
        									// State is read at 19, and with the shift remarks
        									// moves from 19 to 20 and buyer type from 44 to 45;
        									// these two are the only guarded reads in this branch.
        									diamond.setState(publishdata[19].split("\r")[0]);
        									}catch(Exception e){}
        									 diamond.setRemarks(publishdata[20].split("\r")[0]);
        										diamond.setSieve_size_from(publishdata[29].split("\r")[0]);
        										diamond.setMeasurements_from_1(publishdata[23].split("\r")[0]);
        										diamond.setMeasurements_to_1(publishdata[24].split("\r")[0]);
        										diamond.setMeasurements_from_2(publishdata[25].split("\r")[0]);
        										diamond.setMeasurements_to_2(publishdata[26].split("\r")[0]);
        										diamond.setMeasurements_from_3(publishdata[27].split("\r")[0]);
        										diamond.setMeasurements_to_3(publishdata[28].split("\r")[0]);
        										diamond.setSieve_size_to(publishdata[30].split("\r")[0]);
        										diamond.setNetoralFencyColor(publishdata[31].split("\r")[0]);
        										diamond.setTreatedColor(publishdata[32].split("\r")[0]);
        										diamond.setColor_intensity_from(publishdata[33].split("\r")[0]);
        										diamond.setColor_intensity_to(publishdata[34].split("\r")[0]);
        										diamond.setColorOverture(publishdata[35].split("\r")[0]);
        										diamond.setEnhancement(publishdata[39].split("\r")[0]);
        										diamond.setMake_from(publishdata[40].split("\r")[0]);
        										diamond.setMake_to(publishdata[41].split("\r")[0]);
        										diamond.setFluorescement_color(publishdata[42].split("\r")[0]);
        										diamond.setFluorescence_intensity_from(publishdata[43].split("\r")[0]);
        										diamond.setFluorescence_intensity_to(publishdata[44].split("\r")[0]);
        										try{
        											diamond.setBuyer_type(publishdata[45].split("\r")[0]);
        										}catch(Exception e){}
        								}
        								
        								// Logs every raw field with its index, carriage returns
        								// shown as " = ", so each index can be matched to its
        								// content in the log.
        								for(int i=0;i<publishdata.length;i++){
        									Log.d("publish buy request",i+" *** "+publishdata[i].replace("\r", " = "));
        								}
        								Log.d("", diamond.toString());
        								FragmentPublishBuyReqest fragPublish=new FragmentPublishBuyReqest(diamond);
        								// Replacing with addToBackStack means Back from the
        								// publish screen recreates this view, which runs
        								// onViewCreated and fetches the list again.
        								getFragmentManager().beginTransaction().replace(R.id.container, fragPublish).addToBackStack(null).commit();
        							}
        						}).execute();
        						
        						
        						
        					};
        				};
        				mlListView.setAdapter(adapter);
        				
        				// Logs the first parsed request only when there is one, since get(0) on an
        				// empty list would throw.
        				if(!diamonds.isEmpty()) Log.d("", diamonds.get(0).toString());
        				
                }

				
			}
		});
		// Starts the fetch; onViewCreated returns before the reply, so the list and no-data panel
		// only change once the callback runs.
		myRequestsTask.execute();
		
		
		
		
		
	}
	
	void dialoge(){
	}


}
