/*
 * Lists the user's own buy requests and lets each one be deleted or opened for editing. When the
 * view is created, GetMyBuyRequestTask fetches the list. Its callback parses each entry with
 * DiamondSearchParser into a Diamond and binds the list to an anonymous EditListAdapter whose
 * overrides handle the row actions. Delete asks for confirmation, runs DeleteTask and rebuilds
 * this fragment so the list is fetched again. Edit runs GetEditDiamondRequest, maps the
 * caret-separated reply onto a new Diamond by field position and opens FragmentPublishBuyReqest
 * with it on the back stack.
 */
package com.solretix.app.fragments;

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

import com.solretix.app.R;
import com.solretix.app.ServerTask.DeleteTask;
import com.solretix.app.ServerTask.GetEditDiamondRequest;
import com.solretix.app.ServerTask.GetMyBuyRequestTask;
import com.solretix.app.ServerTask.LoginCallback;
import com.solretix.app.adapters.EditListAdapter;
import com.solretix.app.data.DiamondSearchParser;
import com.solretix.app.main.MainActivity;
import com.solretix.app.objects.Diamond;

import java.util.ArrayList;
import java.util.List;

public class FragmentEditBuyReqest extends Fragment {

	/**
	 * Rebuilt from scratch on every fetch and handed to the adapter; it stays null until the first
	 * reply arrives.
	 */
	public List<Diamond> diamonds;
	TextView tv_ok;

	/**
	 * The fragment framework needs a public no-argument constructor to recreate the fragment.
	 */
	public FragmentEditBuyReqest() {

	}

	public void dialoge() {
	}

	LinearLayout ll_no_data, main_back;
	public ListView mlListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.edit_buy_request, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		MainActivity.toolText("Edit Buy Requests");
		ll_no_data = (LinearLayout) view.findViewById(R.id.ll_no_data);
		tv_ok = (TextView) view.findViewById(R.id.tv_ok);
		// Both OK and the back row pop the back stack, returning to whichever screen opened this
		// one.
		tv_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getFragmentManager().popBackStack();
			}
		});
		// Home asks the hosting activity to refresh itself; the cast requires MainActivity to be
		// the host.
		view.findViewById(R.id.main_home).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						((MainActivity) getActivity()).refreshActivity();

					}
				});

		main_back = (LinearLayout) view.findViewById(R.id.main_back);

		main_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getFragmentManager().popBackStack();

			}
		});

		// list

		mlListView = (ListView) view.findViewById(R.id.edit_buy_request_list);

		// get Request

		new GetMyBuyRequestTask(getActivity(), new LoginCallback() {

			@Override
			public void loginCallbak(String response) {

				Log.d("", response);

				// Each entry returned by parseDiamondArray becomes one Diamond, parsed as
				// TYPE_FROM_PUBLISH and kept in the same order, so adapter positions follow the
				// reply's order.
				List<String> arrayResultDiamond = DiamondSearchParser
						.parseDiamondArray(response);

				diamonds = new ArrayList<Diamond>();

				for (int i = 0; i < arrayResultDiamond.size(); i++) {
					diamonds.add(DiamondSearchParser.parseDiamond(
							arrayResultDiamond.get(i), Diamond.TYPE_FROM_PUBLISH));
				}

				// A reply equal to "***0", ignoring case, means there are no requests: the empty
				// panel is shown and the adapter is cleared so no rows from an earlier fetch
				// remain.
				if (response.equalsIgnoreCase("***0")) {

					Toast.makeText(getActivity(), "No Results",
							Toast.LENGTH_SHORT).show();

					ll_no_data.setVisibility(View.VISIBLE);
					mlListView.setAdapter(null);
					return;

				} else {

					// Hides the empty panel in case an earlier fetch showed it.
					ll_no_data.setVisibility(View.GONE);

					// The adapter is subclassed inline so its row callbacks can reach this
					// fragment's activity and manager; each override calls super first so the base
					// behaviour still runs.
					mlListView.setAdapter(new EditListAdapter(getActivity(),
							diamonds) {

						@Override
						public void onDeleteClicked(Diamond diamond) {
							super.onDeleteClicked(diamond);

							// In the confirmation dialog "OK" is the neutral button and "Cancel"
							// the positive one, so the delete runs only from the neutral button.
							AlertDialog.Builder builder = new AlertDialog.Builder(
									getActivity());

							builder.setTitle("Delete");
							builder.setMessage("Are you sure you want to delete this Buy Request?");
							builder.setCancelable(true);

							builder.setNeutralButton("OK",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog,
												int which) {

											// Deletes by the row's item id. Only a reply of "1",
											// ignoring case, counts as success; any other reply
											// leaves the list as it is.
											new DeleteTask(getActivity(), diamond.getId_Item(), new LoginCallback() {
												
												@Override
												public void loginCallbak(String result) {


													if (result.equalsIgnoreCase("1")) {

														// Detaching and reattaching this same fragment, in
														// two transactions (one would cancel out), rebuilds
														// its view. That reruns onViewCreated and fetches the
														// list again, so the deleted row disappears.
														getFragmentManager().beginTransaction().detach(FragmentEditBuyReqest.this).commitNow();
														getFragmentManager().beginTransaction().attach(FragmentEditBuyReqest.this).commitNow();
													
													}
												
												}
											}).execute();
											
										}
									});
							
							// Cancel only dismisses the dialog; because the dialog is cancelable,
							// the back key also closes it without deleting.
							builder.setPositiveButton("Cancel",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog,
												int which) {

											dialog.dismiss();
										
										}
									});
							
							builder.show();
						}
						
						@Override
						public void onEditClicked(final Diamond diamond) {
							super.onEditClicked(diamond);
							
							// Fetches the full record for the row's item id and then opens the
							// publish screen prefilled with it.
							new GetEditDiamondRequest(diamond.getId_Item(), getActivity(), new LoginCallback() {
								
								@Override
								public void loginCallbak(String result) {

									// An empty reply (a failed request) holds no record, so the list
									// stays shown.
									if (result.equals("")) return;
									// The record is a caret-separated list read by position. Each
									// value is cut at its first carriage return, so a field
									// "1.5\rabc" yields "1.5".
									String[] splittedData = result.split("\\^");
									
									Diamond editDiamond = new Diamond();
									
									// Positions 1 to 18 are the same in both layouts; positions 3,
									// 6 and 7 are not read.
									editDiamond.setId_Item(splittedData[1].split("\r")[0]);
									// Item type keeps only the text before the first space, so "a
									// b" gives "a".
									editDiamond.setItem_type(splittedData[2].split(" ")[0]);
									editDiamond.setValid_until_string(splittedData[4].split("\r")[0]);
									editDiamond.setCut(splittedData[5].split("\r")[0]);
									editDiamond.setCarat_from(splittedData[8].split("\r")[0]);
									editDiamond.setCarat_to(splittedData[9].split("\r")[0]);
									editDiamond.setColor_from(splittedData[10].split("\r")[0]);
									editDiamond.setColor_to(splittedData[11].split("\r")[0]);
									editDiamond.setClarity_from(splittedData[12].split("\r")[0]);
									editDiamond.setClarity_to(splittedData[13].split("\r")[0]);
									editDiamond.setAsking_price_from(splittedData[14].split("\r")[0]);
									editDiamond.setAsking_price_to(splittedData[15].split("\r")[0]);
									editDiamond.setCertificate(splittedData[16].split("\r")[0]);
									editDiamond.setCustomer(splittedData[17].split("\r")[0]);
									// Location is cut at the first carriage return and then at the
									// first space.
									editDiamond.setLocation(splittedData[18].split("\r")[0].split(" ")[0]);
									
									// A "State" entry shifts all following fields by one
									if (splittedData[18].contains("State")) {
										
										// Any exception from this one read is ignored, and parsing
										// carries on at position 20.
										try {
											editDiamond.setState(splittedData[19].split("\r")[0]);
										} catch (Exception e) {
										}
										editDiamond.setRemarks(splittedData[20].split("\r")[0]);
										// Sieve size from is read at 29 and sieve size to at 30,
										// after the six measurement fields at 23 to 28; positions
										// 21, 22 and 36 to 38 are not read.
										editDiamond.setSieve_size_from(splittedData[29].split("\r")[0]);
										editDiamond.setMeasurements_from_1(splittedData[23].split("\r")[0]);
										editDiamond.setMeasurements_to_1(splittedData[24].split("\r")[0]);
										editDiamond.setMeasurements_from_2(splittedData[25].split("\r")[0]);
										editDiamond.setMeasurements_to_2(splittedData[26].split("\r")[0]);
										editDiamond.setMeasurements_from_3(splittedData[27].split("\r")[0]);
										editDiamond.setMeasurements_to_3(splittedData[28].split("\r")[0]);
										editDiamond.setSieve_size_to(splittedData[30].split("\r")[0]);
										editDiamond.setNetoralFencyColor(splittedData[31].split("\r")[0]);
										editDiamond.setTreatedColor(splittedData[32].split("\r")[0]);
										editDiamond.setColor_intensity_from(splittedData[33].split("\r")[0]);
										editDiamond.setColor_intensity_to(splittedData[34].split("\r")[0]);
										editDiamond.setColorOverture(splittedData[35].split("\r")[0]);
										editDiamond.setEnhancement(splittedData[39].split("\r")[0]);
										editDiamond.setMake_from(splittedData[40].split("\r")[0]);
										editDiamond.setMake_to(splittedData[41].split("\r")[0]);
										editDiamond.setFluorescement_color(splittedData[42].split("\r")[0]);
										editDiamond.setFluorescence_intensity_from(splittedData[43].split("\r")[0]);
										editDiamond.setFluorescence_intensity_to(splittedData[44].split("\r")[0]);
										editDiamond.setBuyer_type(splittedData[45].split("\r")[0]);
										
										
										
									} else {
										
										// Without a State entry every field from remarks on sits
										// one position lower, for example remarks at 19 instead of
										// 20 and buyer type at 44 instead of 45.
										editDiamond.setRemarks(splittedData[19].split("\r")[0]);
										editDiamond.setSieve_size_from(splittedData[28].split("\r")[0]);
										editDiamond.setMeasurements_from_1(splittedData[22].split("\r")[0]);
										editDiamond.setMeasurements_to_1(splittedData[23].split("\r")[0]);
										editDiamond.setMeasurements_from_2(splittedData[24].split("\r")[0]);
										editDiamond.setMeasurements_to_2(splittedData[25].split("\r")[0]);
										editDiamond.setMeasurements_from_3(splittedData[26].split("\r")[0]);
										editDiamond.setMeasurements_to_3(splittedData[27].split("\r")[0]);
										editDiamond.setSieve_size_to(splittedData[29].split("\r")[0]);
										editDiamond.setNetoralFencyColor(splittedData[30].split("\r")[0]);
										editDiamond.setTreatedColor(splittedData[31].split("\r")[0]);
										editDiamond.setColor_intensity_from(splittedData[32].split("\r")[0]);
										editDiamond.setColor_intensity_to(splittedData[33].split("\r")[0]);
										editDiamond.setColorOverture(splittedData[34].split("\r")[0]);
										editDiamond.setEnhancement(splittedData[38].split("\r")[0]);
										editDiamond.setMake_from(splittedData[39].split("\r")[0]);
										editDiamond.setMake_to(splittedData[40].split("\r")[0]);
										editDiamond.setFluorescement_color(splittedData[41].split("\r")[0]);
										editDiamond.setFluorescence_intensity_from(splittedData[42].split("\r")[0]);
										editDiamond.setFluorescence_intensity_to(splittedData[43].split("\r")[0]);
										// Only buyer type, the last field, is guarded here; a
										// reply that ends before it leaves the field unset.
										try {
											editDiamond.setBuyer_type(splittedData[44].split("\r")[0]);
										} catch (Exception e) {
										}
										
										
									}
									
									// Logs every raw field with its position, showing carriage
									// returns as " = ", so the index mapping above can be checked
									// against a real reply.
									for (int j = 0; j < splittedData.length; j++) {
										Log.d("publish buy request", j +" *** " + splittedData[j].replace("\r", " = "));
									}
									
		
									Log.d("", editDiamond.toString());
									
									// Because of addToBackStack, Back returns to this list; the
									// prefilled Diamond reaches FragmentPublishBuyReqest through
									// its constructor.
									getFragmentManager().beginTransaction()
									.replace(R.id.container,new FragmentPublishBuyReqest(editDiamond))
									.addToBackStack(null)
									.commit();
							
								}
							}).execute();
							
							
						}
					});

				}

				// Guards against an empty parse result, where get(0) would throw.
				if (!diamonds.isEmpty()) Log.d("", diamonds.get(0).toString());

			}
		}).execute();

	}

}
