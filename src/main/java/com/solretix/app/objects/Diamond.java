/*
 * Holds one diamond record as a flat set of String fields. The record is either filled from a
 * positional list of strings or set field by field through its accessors. The list constructor
 * picks one of three fixed index layouts from its type argument: a buy request with from/to ranges
 * and contact details, a normal stock item with grading and contact details, or a short published
 * listing. Each layout writes only its own subset of fields, and every field starts as an empty
 * string, so fields outside the chosen layout read back as "". The class implements Serializable,
 * so instances can go through Java serialization as one object.
 */
package com.solretix.app.objects;

import android.util.Log;

import java.util.List;

public class Diamond implements java.io.Serializable
{

	
	/**
	 * Values of the type argument that select a layout in the list constructor. They are compared
	 * with ==, so any other int matches no branch and no field is set.
	 */
	public static final int TYPE_NORMAL =1 ;
	public static final int TYPE_BUY_REQUEST =5 ;
	public static final int TYPE_FROM_PUBLISH =100 ;

	/**
	 * Leaves every field at its empty-string default, so callers fill the record through the
	 * setters.
	 */
	public Diamond()
	{
		
	}
	
	/**
	 * Copies entries of availableData into fields by fixed position for the chosen type, then logs
	 * the type and every entry. A buy request needs at least 31 entries and a normal item at least
	 * 34. A shorter list makes List.get throw IndexOutOfBoundsException partway through, so the
	 * constructor fails and no object is returned. An unknown type sets nothing but still logs. A
	 * null list throws NullPointerException in every case, at the first get or at size().
	 */
	public Diamond(	List<String>availableData,int type)
	{
		super();
		
		
	if (type==TYPE_BUY_REQUEST){
		
		// An empty list throws here, before any field is assigned.
		this.form_id=availableData.get(0);
		this.valid_until_string=availableData.get(1);
		this.item_type=availableData.get(2);
		this.buyer_type=availableData.get(3);
		// Cut is the same field the normal layout fills, which reads it from index 1 instead of 4.
		this.Cut=availableData.get(4);
		
		this.carat_from=availableData.get(5);
		this.carat_to=availableData.get(6);
		this.color_from=availableData.get(7);
		this.color_to=availableData.get(8);
		this.clarity_from=availableData.get(9);
		this.clarity_to=availableData.get(10);
		
		// The grading lab is at index 11 here; the normal layout has it at 13.
		this.gradingLab=availableData.get(11);
	
	this.make_from=availableData.get(12);
	this.make_to=availableData.get(13);
	
	// Ranges are kept as raw strings with no parsing, so a from value above its to value, or
	// non-numeric text, is stored unchanged.
	this.asking_price_from=availableData.get(14);
	this.asking_price_to=availableData.get(15);
	
	this.company=availableData.get(16);
	this.country=availableData.get(17);
	
	// The whole measurement text goes into measurements_string, not into Measurements (filled by
	// the normal layout) or the six measurements_from/to fields, which no layout sets.
	this.measurements_string=availableData.get(18);
	
	this.sieve_size_from=availableData.get(19);
	this.sieve_size_to=availableData.get(20);
	
	this.fluorescence_intensity_from=availableData.get(21);
	this.fluorescence_intensity_to=availableData.get(22);
	this.fluorescement_color=availableData.get(23);
	
	this.enhancement=availableData.get(24);
	
	this.remarks=availableData.get(25);
	
	// The contact block sits at 26 to 30 here but at 28 to 32 in the normal layout. Both write the
	// same five fields, so getEmail and the other contact getters work for either type. Email at
	// index 30 is the last read, which is why 31 entries are required.
	this.ContactPerson=availableData.get(26);
	
	this.Phone=availableData.get(27);
	this.Tel_2=availableData.get(28);
	this.Fax=availableData.get(29);
	this.Email=availableData.get(30);
	
		
		
	}//BUY REQUEST
	
	else if(type==TYPE_NORMAL){
		

		// Indices run with no gaps from 0 to 33, so inserting an entry shifts every later field.
		// For example, a 33-entry list assigns everything through Email and then throws at get(33)
		// for supplierStockRef.
		this.id_Item=availableData.get(0);
		this.Cut=availableData.get(1);
		this.Guaranteed_Availability=availableData.get(2);
	    this.Carat=availableData.get(3);
		this.Color=availableData.get(4);
		this.Clarity=availableData.get(5);
		
		
		// Image and certificate values are stored exactly as received, with no checks.
		this.Photo_Img=availableData.get(6);
		this.Certificate_Img=availableData.get(7);
		this.Certificate=availableData.get(8);
		this.Make=availableData.get(9);
		this.Asking_Price=availableData.get(10);
		this.Customer=availableData.get(11);
		this.Total_Price=availableData.get(12);
		
		this.gradingLab=availableData.get(13);
		this.Location=availableData.get(14);
		this.Certificate_Number=availableData.get(15);
		// This layout's measurement text goes into Measurements, while the buy request keeps its
		// own in measurements_string.
		this.Measurements=availableData.get(16);
		this.Total_Depth=availableData.get(17);
		
		this.Table_Width=availableData.get(18);
		this.Crown_Height=availableData.get(19);
		this.Pavilion_Depth=availableData.get(20);
		this.Polish=availableData.get(21);
	    this.Symmetry=availableData.get(22);
		
	    this.Culet_Size=availableData.get(23);
		this.Culet_Condition=availableData.get(24);
		this.Graining=availableData.get(25);	
		this.Girdle=availableData.get(26);
		this.Fluorescence=availableData.get(27);
		
		// Same five contact fields as the buy request layout, each two positions later.
		this.ContactPerson=availableData.get(28);
		this.Phone=availableData.get(29);
		this.Tel_2=availableData.get(30);
		this.Fax=availableData.get(31);
		this.Email=availableData.get(32);
		
		this.supplierStockRef=availableData.get(33);
		
	}//NORMAL TYPE
		
	else if(type==TYPE_FROM_PUBLISH){
		

		// The publish layout reads indices 0 to 9, so the list needs at least 10 entries.
		this.id_Item=availableData.get(0);
		this.Cut=availableData.get(1);		 
	    this.Carat=availableData.get(2);
		this.Color=availableData.get(3);
		this.Clarity=availableData.get(4);
		// This layout carries no image, contact, grading lab or detail entries, so those fields
		// keep their "" defaults.
		this.Certificate=availableData.get(5);
		this.Make=availableData.get(6);
		// Asking price comes from index 8 and country from index 7, so the positions do not follow
		// statement order. country and valid_until_string are the same fields the buy request
		// layout fills from 17 and 1.
		this.Asking_Price=availableData.get(8);
		
		this.country=availableData.get(7);
		this.valid_until_string=availableData.get(9);
		
	}//TYPE_FROM_PUBLISH
		
	
		
	 // Logging runs only after the fields are assigned, so a list too short for its layout throws
	 // before anything is logged. Both calls use the tag "networklog": the type goes to debug
	 // level, and each entry, prefixed by its index and "***", goes to error level.
	 Log.d("networklog","type = " + type +" \n");
		
	// Loops over the full list size rather than the layout's count, so extra entries beyond the
	// layout are logged but never stored.
	for (int i=0;i<availableData.size();i++){
		Log.e("networklog",i+"***"+availableData.get(i)+" ||| ");
		
		
	}
	
		
	}
	
	

	/**
	 * Every field starts as "" rather than null, so getters on a record built by the no-arg
	 * constructor or a partial layout return empty strings. A setter given null replaces that
	 * default with null.
	 */
	private String id_Item="";	
	private String Cut="";
	private String Guaranteed_Availability="";
	private String Carat="";
	private String Color="";
	/**
	 * No constructor layout fills netoralFencyColor or treatedColor; only their setters change
	 * them, and toString includes both.
	 */
	private String netoralFencyColor="";
	private String treatedColor="";
	private String Clarity="";
	private String Photo_Img="";
	private String Certificate_Img="";
	private String Certificate="";
	private String Make="";
	private String Asking_Price="";
	private String Customer="";
	private String Total_Price="";
	private String Location="";
	private String Certificate_Number="";
	private String Measurements="";
	private String Total_Depth="";
	private String Table_Width="";
	private String Crown_Height="";
	private String Pavilion_Depth="";
	private String Polish="";
	private String Symmetry="";
	private String Culet_Size="";
	private String Culet_Condition="";
	private String Graining="";	
	private String Girdle="";
	private String Fluorescence="";
	
	private String ContactPerson ="";
	private String Phone="";
	private String Tel_2="";
	private String Fax="";
	private String Email="";
	
	private String supplierStockRef="";
	
	private String gradingLab="";
	
	/**
	 * These buy request fields are filled by that layout or by their setters. form_id, item_type
	 * and buyer_type are never touched by the other two layouts.
	 */
	private String form_id="";
	private String valid_until_string="";
	private String item_type="";
	private String buyer_type="";
	private String carat_from="";
	private String carat_to="";
	private String color_from="";
	private String color_to="";
	private String clarity_from	="";
	private String clarity_to="";

	private String make_from="";
	private String make_to="";
	private String asking_price_from="";
	private String asking_price_to="";

	private String company="";
	private String country="";

	/**
	 * The six measurement from/to parts are set by no constructor layout and change only through
	 * their setters.
	 */
	private String measurements_from_1="";
	private String	measurements_from_2="";
	private String measurements_from_3="";
	private String	measurements_to_1="";
	private String	measurements_to_2="";
	
	private String	measurements_to_3="";
	private String measurements_string="";
	
	private String sieve_size_from="";
	private String sieve_size_to="";
	private String fluorescence_intensity_from="";
	
	private String fluorescence_intensity_to="";
	private String fluorescement_color="";
	private String enhancement="";
	private String remarks="";
	
	
	/**
	 * From here to the end of the field list, nothing is set by a constructor layout; each value
	 * changes only through its setter.
	 */
	private String color_intensity_from="";
	private String color_intensity_to="";
	
	private String height_from="";
	private String height_to="";
	
	private String width_from="";
	private String width_to="";
	
	private String length_from="";
	private String length_to="";
	
	private String colorOverture="";
	
	private String milky ="";
	private String eye_clean ="";
	private String black_inclusion="";
	private String shade ="";
	
	
	/**
	 * Getters return the field as stored, with no copying or formatting, and setters store the
	 * argument as given.
	 */
	public String getAsking_Price() {
		return Asking_Price;
	}
	public String getCarat() {
		return Carat;
	}
	
	
	public String getCertificate() {
		return Certificate;
	}
	public String getCertificate_Img() {
		return Certificate_Img;
	}
	public String getCertificate_Number() {
		return Certificate_Number;
	}
	public String getClarity() {
		return Clarity;
	}
	public String getColor() {
		return Color;
	}
	public String getContactPerson() {
		return ContactPerson;
	}
	public String getCrown_Height() {
		return Crown_Height;
	}
	public String getCulet_Condition() {
		return Culet_Condition;
	}
	public String getCulet_Size() {
		return Culet_Size;
	}
	public String getCustomer() {
		return Customer;
	}
	public String getCut() {
		return Cut;
	}
	public String getEmail() {
		return Email;
	}
	public String getFax() {
		return Fax;
	}
	public String getFluorescence() {
		return Fluorescence;
	}
	public String getGirdle() {
		return Girdle;
	}
	public String getGraining() {
		return Graining;
	}
	public String getGuaranteed_Availability() {
		return Guaranteed_Availability;
	}
	public String getId_Item() {
		return id_Item;
	}
	public String getLocation() {
		return Location;
	}
	public String getMake() {
		return Make;
	}
	public String getMeasurements() {
		return Measurements;
	}
	public String getPavilion_Depth() {
		return Pavilion_Depth;
	}
	public String getPhone() {
		return Phone;
	}
	public String getPhoto_Img() {
		return Photo_Img;
	}
	public String getPolish() {
		return Polish;
	}
	/**
	 * State is declared further down among the accessors, which Java allows for fields used in
	 * methods. No constructor layout sets it, so it stays "" until setState runs.
	 */
	public String getState() {
		return State;
	}
	public String getSymmetry() {
		return Symmetry;
	}
	public String getTable_Width() {
		return Table_Width;
	}
	public String getTel_2() {
		return Tel_2;
	}
	public String getTotal_Depth() {
		return Total_Depth;
	}
	public String getTotal_Price() {
		return Total_Price;
	}
	public void setAsking_Price(String asking_Price) {
		Asking_Price = asking_Price;
	}
	public void setCarat(String carat) {
		Carat = carat;
	}
	
	public void setCertificate(String certificate) {
		Certificate = certificate;
	}
	public void setCertificate_Img(String certificate_Img) {
		Certificate_Img = certificate_Img;
	}
	public void setCertificate_Number(String certificate_Number) {
		Certificate_Number = certificate_Number;
	}
	public void setClarity(String clarity) {
		Clarity = clarity;
	}
	public void setColor(String color) {
		Color = color;
	}
	public void setContactPerson(String contactPerson) {
		ContactPerson = contactPerson;
	}
	public void setCrown_Height(String crown_Height) {
		Crown_Height = crown_Height;
	}
	public void setCulet_Condition(String culet_Condition) {
		Culet_Condition = culet_Condition;
	}
	public void setCulet_Size(String culet_Size) {
		Culet_Size = culet_Size;
	}
	public void setCustomer(String customer) {
		Customer = customer;
	}
	public void setCut(String cut) {
		Cut = cut;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public void setFax(String fax) {
		Fax = fax;
	}
	public void setFluorescence(String fluorescence) {
		Fluorescence = fluorescence;
	}
	public void setGirdle(String girdle) {
		Girdle = girdle;
	}
	public void setGraining(String graining) {
		Graining = graining;
	}
	public void setGuaranteed_Availability(String guaranteed_Availability) {
		Guaranteed_Availability = guaranteed_Availability;
	}
	public void setId_Item(String id_Item) {
		this.id_Item = id_Item;
	}
	public void setLocation(String location) {
		Location = location;
	}
	public void setMake(String make) {
		Make = make;
	}
	public void setMeasurements(String measurements) {
		Measurements = measurements;
	}
	public void setPavilion_Depth(String pavilion_Depth) {
		Pavilion_Depth = pavilion_Depth;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public void setPhoto_Img(String photo_Img) {
		Photo_Img = photo_Img;
	}
	public void setPolish(String polish) {
		Polish = polish;
	}
	public void setState(String state) {
		State = state;
	}
	public void setSymmetry(String symmetry) {
		Symmetry = symmetry;
	}
	public void setTable_Width(String table_Width) {
		Table_Width = table_Width;
	}
	public void setTel_2(String tel_2) {
		Tel_2 = tel_2;
	}
	public void setTotal_Depth(String total_Depth) {
		Total_Depth = total_Depth;
	}
	public void setTotal_Price(String total_Price) {
		Total_Price = total_Price;
	}
	private String State="";
	public String getSupplierStockRef() {
		return supplierStockRef;
	}
	public void setSupplierStockRef(String supplierStockRef) {
		this.supplierStockRef = supplierStockRef;
	}
	/**
	 * Concatenates most fields as name=value pairs for logging. State, the measurement from/to
	 * parts, milky, eye_clean, black_inclusion and shade do not appear in the output. A null field
	 * prints as "null".
	 */
	@Override
	public String toString() {
		return "Diamond [id_Item=" + id_Item + ", Cut=" + Cut
				+ ", Guaranteed_Availability=" + Guaranteed_Availability
				+ ", Carat=" + Carat + ", Color=" + Color
				+ ", netoralFencyColor=" + netoralFencyColor + ", treatedColor="
				+ treatedColor + ", Clarity=" + Clarity + ", Photo_Img="
				+ Photo_Img + ", Certificate_Img=" + Certificate_Img
				+ ", Certificate=" + Certificate + ", Make=" + Make
				+ ", Asking_Price=" + Asking_Price + ", Customer=" + Customer
				+ ", Total_Price=" + Total_Price + ", Location=" + Location
				+ ", Certificate_Number=" + Certificate_Number
				+ ", Measurements=" + Measurements + ", Total_Depth="
				+ Total_Depth + ", Table_Width=" + Table_Width
				+ ", Crown_Height=" + Crown_Height + ", Pavilion_Depth="
				+ Pavilion_Depth + ", Polish=" + Polish + ", Symmetry="
				+ Symmetry + ", Culet_Size=" + Culet_Size + ", Culet_Condition="
				+ Culet_Condition + ", Graining=" + Graining + ", Girdle="
				+ Girdle + ", Fluorescence=" + Fluorescence
				+ ", ContactPerson=" + ContactPerson + ", Phone=" + Phone
				+ ", Tel_2=" + Tel_2 + ", Fax=" + Fax + ", Email=" + Email
				+ ", supplierStockRef=" + supplierStockRef + ", gradingLab="
				+ gradingLab + ", form_id=" + form_id + ", valid_until_string="
				+ valid_until_string + ", item_type=" + item_type
				+ ", buyer_type=" + buyer_type + ", carat_from=" + carat_from
				+ ", carat_to=" + carat_to + ", color_from=" + color_from
				+ ", color_to=" + color_to + ", clarity_from=" + clarity_from
				+ ", clarity_to=" + clarity_to + ", make_from=" + make_from
				+ ", make_to=" + make_to + ", asking_price_from="
				+ asking_price_from + ", asking_price_to=" + asking_price_to
				+ ", company=" + company + ", country=" + country
				+ ", measurements_string=" + measurements_string
				+ ", sieve_size_from=" + sieve_size_from + ", sieve_size_to="
				+ sieve_size_to + ", fluorescence_intensity_from="
				+ fluorescence_intensity_from + ", fluorescence_intensity_to="
				+ fluorescence_intensity_to + ", fluorescement_color="
				+ fluorescement_color + ", enhancement=" + enhancement
				+ ", remarks=" + remarks + ", color_intensity_from="
				+ color_intensity_from + ", color_intensity_to="
				+ color_intensity_to + ", height_from=" + height_from
				+ ", height_to=" + height_to + ", width_from=" + width_from
				+ ", width_to=" + width_to + ", length_from=" + length_from
				+ ", length_to=" + length_to + ", colorOverture=" + colorOverture
				+ "]";
	}
	/**
	 * gradingLab is filled by the buy request and normal layouts at different indices, and stays
	 * "" after the publish layout.
	 */
	public String getGradingLab() {
		return gradingLab;
	}
	public void setGradingLab(String gradingLab) {
		this.gradingLab = gradingLab;
	}
	public String getEye_clean() {
		return eye_clean;
	}
	public void setEye_clean(String eye_clean) {
		this.eye_clean = eye_clean;
	}
	public String getForm_id() {
		return form_id;
	}
	public void setForm_id(String form_id) {
		this.form_id = form_id;
	}
	/**
	 * valid_until_string is shared by the buy request layout (index 1) and the publish layout
	 * (index 9).
	 */
	public String getValid_until_string() {
		return valid_until_string;
	}
	public void setValid_until_string(String valid_until_string) {
		this.valid_until_string = valid_until_string;
	}
	public String getNetoralFencyColor() {
		return netoralFencyColor;
	}
	public void setNetoralFencyColor(String netoralFencyColor) {
		this.netoralFencyColor = netoralFencyColor;
	}
	public String getTreatedColor() {
		return treatedColor;
	}
	public void setTreatedColor(String treatedColor) {
		this.treatedColor = treatedColor;
	}
	public String getItem_type() {
		return item_type;
	}
	public void setItem_type(String item_type) {
		this.item_type = item_type;
	}
	public String getBuyer_type() {
		return buyer_type;
	}
	public void setBuyer_type(String buyer_type) {
		this.buyer_type = buyer_type;
	}
	public String getCarat_from() {
		return carat_from;
	}
	public void setCarat_from(String carat_from) {
		this.carat_from = carat_from;
	}
	public String getCarat_to() {
		return carat_to;
	}
	public void setCarat_to(String carat_to) {
		this.carat_to = carat_to;
	}
	public String getColor_from() {
		return color_from;
	}
	public void setColor_from(String color_from) {
		this.color_from = color_from;
	}
	public String getColor_to() {
		return color_to;
	}
	public void setColor_to(String color_to) {
		this.color_to = color_to;
	}
	public String getClarity_from() {
		return clarity_from;
	}
	public void setClarity_from(String clarity_from) {
		this.clarity_from = clarity_from;
	}
	public String getClarity_to() {
		return clarity_to;
	}
	public void setClarity_to(String clarity_to) {
		this.clarity_to = clarity_to;
	}

	public String getMake_from() {
		return make_from;
	}
	public void setMake_from(String make_from) {
		this.make_from = make_from;
	}
	public String getMake_to() {
		return make_to;
	}
	public void setMake_to(String make_to) {
		this.make_to = make_to;
	}
	/**
	 * The price range comes from buy request indices 14 and 15. The single Asking_Price comes from
	 * normal index 10 or publish index 8, so the two price forms never fill each other.
	 */
	public String getAsking_price_from() {
		return asking_price_from;
	}
	public void setAsking_price_from(String asking_price_from) {
		this.asking_price_from = asking_price_from;
	}
	public String getAsking_price_to() {
		return asking_price_to;
	}
	public void setAsking_price_to(String asking_price_to) {
		this.asking_price_to = asking_price_to;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	/**
	 * country is filled from buy request index 17 or publish index 7, and stays "" for a normal
	 * item.
	 */
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getMeasurements_from_1() {
		return measurements_from_1;
	}
	public void setMeasurements_from_1(String measurements_from_1) {
		this.measurements_from_1 = measurements_from_1;
	}
	public String getMeasurements_from_2() {
		return measurements_from_2;
	}
	public void setMeasurements_from_2(String measurements_from_2) {
		this.measurements_from_2 = measurements_from_2;
	}
	public String getMeasurements_from_3() {
		return measurements_from_3;
	}
	public void setMeasurements_from_3(String measurements_from_3) {
		this.measurements_from_3 = measurements_from_3;
	}
	public String getMeasurements_to_1() {
		return measurements_to_1;
	}
	public void setMeasurements_to_1(String measurements_to_1) {
		this.measurements_to_1 = measurements_to_1;
	}
	public String getMeasurements_to_2() {
		return measurements_to_2;
	}
	public void setMeasurements_to_2(String measurements_to_2) {
		this.measurements_to_2 = measurements_to_2;
	}
	public String getMeasurements_to_3() {
		return measurements_to_3;
	}
	public void setMeasurements_to_3(String measurements_to_3) {
		this.measurements_to_3 = measurements_to_3;
	}
	/**
	 * measurements_string holds buy request index 18 as one piece of text, separate from the six
	 * from/to parts above.
	 */
	public String getMeasurements_string() {
		return measurements_string;
	}
	public void setMeasurements_string(String measurements_string) {
		this.measurements_string = measurements_string;
	}
	public String getSieve_size_from() {
		return sieve_size_from;
	}
	public void setSieve_size_from(String sieve_size_from) {
		this.sieve_size_from = sieve_size_from;
	}
	public String getSieve_size_to() {
		return sieve_size_to;
	}
	public void setSieve_size_to(String sieve_size_to) {
		this.sieve_size_to = sieve_size_to;
	}
	public String getFluorescence_intensity_from() {
		return fluorescence_intensity_from;
	}
	public void setFluorescence_intensity_from(String fluorescence_intensity_from) {
		this.fluorescence_intensity_from = fluorescence_intensity_from;
	}
	public String getFluorescence_intensity_to() {
		return fluorescence_intensity_to;
	}
	public void setFluorescence_intensity_to(String fluorescence_intensity_to) {
		this.fluorescence_intensity_to = fluorescence_intensity_to;
	}
	public String getFluorescement_color() {
		return fluorescement_color;
	}
	public void setFluorescement_color(String fluorescement_color) {
		this.fluorescement_color = fluorescement_color;
	}
	public String getEnhancement() {
		return enhancement;
	}
	public void setEnhancement(String enhancement) {
		this.enhancement = enhancement;
	}
	public String getRemarks() {
		return remarks;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public String getColor_intensity_from() {
		return color_intensity_from;
	}
	public void setColor_intensity_from(String color_intensity_from) {
		this.color_intensity_from = color_intensity_from;
	}
	public String getColor_intensity_to() {
		return color_intensity_to;
	}
	public void setColor_intensity_to(String color_intensity_to) {
		this.color_intensity_to = color_intensity_to;
	}
	public String getHeight_from() {
		return height_from;
	}
	public void setHeight_from(String height_from) {
		this.height_from = height_from;
	}
	public String getHeight_to() {
		return height_to;
	}
	public void setHeight_to(String height_to) {
		this.height_to = height_to;
	}
	public String getWidth_from() {
		return width_from;
	}
	public void setWidth_from(String width_from) {
		this.width_from = width_from;
	}
	public String getWidth_to() {
		return width_to;
	}
	public void setWidth_to(String width_to) {
		this.width_to = width_to;
	}
	public String getLength_from() {
		return length_from;
	}
	public void setLength_from(String length_from) {
		this.length_from = length_from;
	}
	public String getLength_to() {
		return length_to;
	}
	public void setLength_to(String length_to) {
		this.length_to = length_to;
	}
	public String getColorOverture() {
		return colorOverture;
	}
	public void setColorOverture(String colorOverture) {
		this.colorOverture = colorOverture;
	}

	/**
	 * Like eye_clean, these three fields change only through their setters and are not included in
	 * toString.
	 */
	public String getMilky() {
		return milky;
	}
	public void setMilky(String milky) {
		this.milky = milky;
	}
	public String getBlack_inclusion() {
		return black_inclusion;
	}
	public void setBlack_inclusion(String black_inclusion) {
		this.black_inclusion = black_inclusion;
	}
	public String getShade() {
		return shade;
	}
	public void setShade(String shade) {
		this.shade = shade;
	}

}
