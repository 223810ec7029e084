/*
 * Holds one diamond record as plain strings. A record is filled either from a positional list of
 * values or through setters on an empty instance. The list constructor picks one of three fixed
 * index layouts by its type argument: a full stock listing, a buy request with from/to ranges, or
 * a short published entry. Fields a layout does not read keep their empty-string default. After
 * filling, the constructor logs the type and every list element; getters and setters then read and
 * overwrite single fields with no checks, and toString joins most fields into one bracketed
 * string.
 */
package com.solretix.objects;

import android.util.Log;

import java.util.List;

/**
 * Every field is a String that starts as "", so a getter returns "" rather than null until a
 * layout or setter writes it. A null element in the input list, or a null setter argument, is
 * stored as null and replaces that default. Being Serializable, all fields are written and
 * restored together by Java serialization.
 */
public class Diamond implements java.io.Serializable {
	
	
	/**
	 * The TYPE_NORMAL layout fills these listing fields from indices 0 to 32 in declaration order.
	 * The exception is index 13, which goes to gradingLab, declared further down, so Location
	 * comes from index 14 and the rest follow on from there.
	 */
	private String 		id_Item = "";
	private String  	Cut = "";
	private String 		Guaranteed_Availability = "";
	private String 		Carat = "";
	private String 		Color = "";
	/**
	 * netoralFencyColor and treatedColor are not read by any constructor layout; only their
	 * setters change them.
	 */
	private String 		netoralFencyColor = "";
	private String 		treatedColor = "";
	
	private String 		Clarity = "";
	private String 		Photo_Img = "";
	private String 		Certificate_Img = "";
	private String 		Certificate = "";
	private String 		Make = "";
	private String 		Asking_Price = "";
	private String 		Customer = "";
	private String 		Total_Price = "";
	private String 		Location = "";
	private String 		Certificate_Number = "";
	private String 		Measurements = "";
	private String 		Total_Depth = "";
	private String 		Table_Width = "";
	private String 		Crown_Height = "";
	private String 		Pavilion_Depth = "";
	private String 		Polish = "";
	private String 		Symmetry = "";
	private String 		Culet_Size = "";
	private String 		Culet_Condition = "";
	private String 		Graining = "";
	private String 		Girdle = "";
	private String 		Fluorescence = "";
	/**
	 * Contact fields are filled by two layouts at shifted positions: indices 28 to 32 in a listing
	 * and 27 to 31 in a buy request.
	 */
	private String		ContactPerson = "";
	private String		Phone = "";
	private String 		Tel_2 = "";
	private String		Fax = "";
	private String 		Email = "";
	/**
	 * supplierStockRef comes only from listing index 39, while gradingLab comes from listing index
	 * 13 or buy-request index 11.
	 */
	private String supplierStockRef="";
	private String gradingLab = "";
	
		/**
		 * These are compared with == against the constructor's type argument. Any other int
		 * selects no layout, so the object keeps all its defaults.
		 */
		public static final int TYPE_NORMAL = 1;
		public static final int TYPE_BUY_REQUEST = 5;
		public static final int TYPE_FROM_PUBLISH = 100; 
		/**
		 * Buy-request fields, mostly from/to pairs read from indices 0 to 26 of the
		 * TYPE_BUY_REQUEST layout. valid_until_string and country are also read by
		 * TYPE_FROM_PUBLISH, at indices 9 and 7.
		 */
		private String form_id = "";
	    private String valid_until_string = "";
	    private String item_type = "";
	    private String buyer_type = "";
	    private String carat_from = "";
	    private String carat_to = "";
	    private String color_from = "";
	    private String color_to = "";
	    private String clarity_from = "";
	    private String clarity_to = "";
	    private String make_from = "";
	    private String make_to = "";
	    private String asking_price_from = "";
	    private String asking_price_to = "";
	    private String company = "";
	    private String country = "";
	    /**
	     * State is never read by a constructor layout and is left out of toString; only setState
	     * changes it.
	     */
	    private String State = "";
	    private String measurements_string = "";
	    private String sieve_size_from = "";
	    private String sieve_size_to = "";
	    private String fluorescence_intensity_from = "";
	    private String fluorescence_intensity_to = "";
	    private String fluorescement_color = "";
	    private String enhancement = "";
	    private String remarks = "";
	    
	    /**
	     * From here down to colorOverture, the fields are set only through setters; none of the
	     * three layouts reads them.
	     */
	    private String 		color_intensity_from = "";
	    private String 		color_intensity_to = "";
	    private String 		height_from= "";
	    private String height_to= "";
	    private String 		width_from= "";
	    private String width_to= "";
	    private String 		length_from= "";
	    private String length_to= "";
	    private String 		colorOverture = "";	   
	    /**
	     * These listing-only quality fields come from fixed indices: eye_clean from 36,
	     * black_inclusion from 35, milky from 34 and shade from 41. toString leaves all four out.
	     */
	    private String eye_clean = "";
		private String black_inclusion = "";
		private String milky = "";
		private String shade = "";

		/**
		 * The six measurement bounds are set only by setters and are not part of toString.
		 */
		private String measurements_from_1= "";
	    private String measurements_from_2= "";
	    private String measurements_from_3= "";
	    private String measurements_to_1= "";
	    private String measurements_to_2= "";
	    private String measurements_to_3= "";
	    
	    
		
	/* fields are read by position; the layout of the list depends on the type */
		
	public Diamond(List<String> diamond, int type){
		
		// The listing layout reads up to index 41, so the list must hold at least 42 elements.
		// With fewer, get throws IndexOutOfBoundsException out of the constructor, before anything
		// is logged.
		if(type == TYPE_NORMAL){
		
			try{
			   	 Double.valueOf(diamond.get(10));
			   	 Double.valueOf(diamond.get(12));
			}
			catch(Exception ex){
				   
			}	
			
			// Each field is tied to a fixed index, so a list with one extra element placed before
			// index 3 would shift Carat, Color and every later field by one position.
			this.id_Item = diamond.get(0);
			this.Cut = diamond.get(1);
			this.Guaranteed_Availability = diamond.get(2);
			this.Carat = diamond.get(3);
			this.Color = diamond.get(4);
			this.Clarity = diamond.get(5);
			this.Photo_Img = diamond.get(6);
			this.Certificate_Img = diamond.get(7);
			this.Certificate = diamond.get(8);
			this.Make = diamond.get(9);
			this.Asking_Price = diamond.get(10);
			this.Customer = diamond.get(11);
			this.Total_Price = diamond.get(12);
			this.gradingLab = diamond.get(13);

			this.Location = diamond.get(14);
			this.Certificate_Number = diamond.get(15);
			this.Measurements = diamond.get(16);
			this.Total_Depth = diamond.get(17);
			this.Table_Width = diamond.get(18);
			this.Crown_Height = diamond.get(19);
			this.Pavilion_Depth = diamond.get(20);
			this.Polish = diamond.get(21);
			this.Symmetry = diamond.get(22);
			this.Culet_Size = diamond.get(23);
			this.Culet_Condition = diamond.get(24);
			this.Graining = diamond.get(25);
			this.Girdle = diamond.get(26);
			this.Fluorescence = diamond.get(27);
			this.ContactPerson = diamond.get(28);
			this.Phone = diamond.get(29);
			this.Tel_2 = diamond.get(30);
			this.Fax = diamond.get(31);
			this.Email = diamond.get(32);		   
			// Index 33 is skipped here, as are 37 and 40 below; their values only appear in the
			// log.
			this.milky = diamond.get(34);	   
			this.black_inclusion = diamond.get(35);	   
			this.eye_clean = diamond.get(36);	   
			this.enhancement = diamond.get(38);	   
			   
			this.supplierStockRef = diamond.get(39);
			this.shade = diamond.get(41);
		}else if(type == TYPE_BUY_REQUEST){
			// The buy-request layout reads up to index 31, so at least 32 elements are needed. Cut
			// shares its field with the listing but sits at index 4 here, after the form id,
			// validity, item type and buyer type.
			this.form_id = diamond.get(0); 
			this.valid_until_string = diamond.get(1); 
			this.item_type = diamond.get(2); 
			this.buyer_type = diamond.get(3); 
			this.Cut = diamond.get(4); 
			this.carat_from = diamond.get(5); 
			this.carat_to = diamond.get(6); 
			this.color_from = diamond.get(7); 
			this.color_to = diamond.get(8); 
			this.clarity_from = diamond.get(9); 
			this.clarity_to = diamond.get(10); 
			this.gradingLab = diamond.get(11); 
			this.make_from = diamond.get(12); 
			this.make_to = diamond.get(13); 
			this.asking_price_from = diamond.get(14); 
			this.asking_price_to = diamond.get(15); 
			this.company = diamond.get(16); 
			this.country = diamond.get(17);  
			// Index 18 is skipped, so measurements_string comes from index 19 while country came
			// from index 17.
			this.measurements_string = diamond.get(19); 
			this.sieve_size_from = diamond.get(20); 
			this.sieve_size_to = diamond.get(21); 
			this.fluorescence_intensity_from = diamond.get(22); 
			this.fluorescence_intensity_to = diamond.get(23); 
			this.fluorescement_color = diamond.get(24); 
			this.enhancement = diamond.get(25); 
			this.remarks = diamond.get(26); 
			// Contact details start one position earlier than in the listing layout: 27 here
			// against 28 there.
			this.ContactPerson = diamond.get(27);
			this.Phone = diamond.get(28);
			this.Tel_2 = diamond.get(29);
			this.Fax = diamond.get(30);
			this.Email = diamond.get(31);	
		}else if(type == TYPE_FROM_PUBLISH){
			// The published layout reads only indices 0 to 9, so ten elements are enough. Make
			// comes from index 6 even though it is assigned after country and Asking_Price; the
			// order of these lines does not matter because each writes a different field.
			this.id_Item = diamond.get(0);
			this.Cut = diamond.get(1);
			this.Carat = diamond.get(2);
			this.Color = diamond.get(3);		   
			this.Clarity = diamond.get(4);
			this.Certificate = diamond.get(5);
			this.country = diamond.get(7);
			this.Asking_Price = diamond.get(8);			
			this.Make = diamond.get(6);
			this.valid_until_string = diamond.get(9);
		}
		
		// Logging runs after the branch for every type value, including unmatched ones. So a list
		// of any size with an unknown type still produces one debug line plus one error-level line
		// per element.
		Log.d("networklog", "type = "+type+" \n");
		// Each line pairs the element index with its value, so the positions used above can be
		// checked against real input.
		for(int i=0; i<diamond.size(); i++){
			Log.e("networklog",  i+ "***" +diamond.get(i)+" ||| ");
		}
		
	}
	
	
	
	

	/**
	 * Accessors for the listing-only fields eye_clean, black_inclusion, milky and shade. Like
	 * every setter in this class, they store the argument as given, including null.
	 */
	public String getEye_clean() {
		return eye_clean;
	}
	public void setEye_clean(String eye_clean) {
		this.eye_clean = eye_clean;
	}
	public String getBlack_inclusion() {
		return black_inclusion;
	}
	public void setBlack_inclusion(String black_inclusion) {
		this.black_inclusion = black_inclusion;
	}
	public String getMilky() {
		return milky;
	}
	public void setMilky(String milky) {
		this.milky = milky;
	}
	public String getShade() {
		return shade;
	}
	public void setShade(String shade) {
		this.shade = shade;
	}
	/**
	 * State has no constructor source, so this getter returns "" unless setState was called.
	 */
	public String getState() {
		return State;
	}
	public void setState(String state) {
		State = state;
	}
	/**
	 * Getters for the buy-request fields. In a listing object most of these stay "". In a
	 * published entry, valid_until_string and country are filled as well.
	 */
	public String getForm_id() {
		return form_id;
	}
	public String getValid_until_string() {
		return valid_until_string;
	}
	public String getItem_type() {
		return item_type;
	}
	public String getBuyer_type() {
		return buyer_type;
	}
	public String getCarat_from() {
		return carat_from;
	}
	public String getCarat_to() {
		return carat_to;
	}
	public String getColor_from() {
		return color_from;
	}
	public String getColor_to() {
		return color_to;
	}
	public String getClarity_from() {
		return clarity_from;
	}
	public String getClarity_to() {
		return clarity_to;
	}
	public String getMake_from() {
		return make_from;
	}
	public String getMake_to() {
		return make_to;
	}
	public String getAsking_price_from() {
		return asking_price_from;
	}
	public String getAsking_price_to() {
		return asking_price_to;
	}
	public String getCompany() {
		return company;
	}
	public String getCountry() {
		return country;
	}
	public String getMeasurements_string() {
		return measurements_string;
	}
	public String getSieve_size_from() {
		return sieve_size_from;
	}
	public String getSieve_size_to() {
		return sieve_size_to;
	}
	public String getFluorescence_intensity_from() {
		return fluorescence_intensity_from;
	}
	public String getFluorescence_intensity_to() {
		return fluorescence_intensity_to;
	}
	public String getFluorescement_color() {
		return fluorescement_color;
	}
	public String getEnhancement() {
		return enhancement;
	}
	public String getRemarks() {
		return remarks;
	}
	/**
	 * Setters for the same buy-request fields. They can fill an instance built with the
	 * no-argument constructor or overwrite values parsed from a list.
	 */
	public void setForm_id(String form_id) {
		this.form_id = form_id;
	}
	public void setValid_until_string(String valid_until_string) {
		this.valid_until_string = valid_until_string;
	}
	public void setItem_type(String item_type) {
		this.item_type = item_type;
	}
	public void setBuyer_type(String buyer_type) {
		this.buyer_type = buyer_type;
	}
	public void setCarat_from(String carat_from) {
		this.carat_from = carat_from;
	}
	public void setCarat_to(String carat_to) {
		this.carat_to = carat_to;
	}
	public void setColor_from(String color_from) {
		this.color_from = color_from;
	}
	public void setColor_to(String color_to) {
		this.color_to = color_to;
	}
	public void setClarity_from(String clarity_from) {
		this.clarity_from = clarity_from;
	}
	public void setClarity_to(String clarity_to) {
		this.clarity_to = clarity_to;
	}
	public void setMake_from(String make_from) {
		this.make_from = make_from;
	}
	public void setMake_to(String make_to) {
		this.make_to = make_to;
	}
	public void setAsking_price_from(String asking_price_from) {
		this.asking_price_from = asking_price_from;
	}
	public void setAsking_price_to(String asking_price_to) {
		this.asking_price_to = asking_price_to;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public void setMeasurements_string(String measurements_string) {
		this.measurements_string = measurements_string;
	}
	public void setSieve_size_from(String sieve_size_from) {
		this.sieve_size_from = sieve_size_from;
	}
	public void setSieve_size_to(String sieve_size_to) {
		this.sieve_size_to = sieve_size_to;
	}
	public void setFluorescence_intensity_from(String fluorescence_intensity_from) {
		this.fluorescence_intensity_from = fluorescence_intensity_from;
	}
	public void setFluorescence_intensity_to(String fluorescence_intensity_to) {
		this.fluorescence_intensity_to = fluorescence_intensity_to;
	}
	public void setFluorescement_color(String fluorescement_color) {
		this.fluorescement_color = fluorescement_color;
	}
	public void setEnhancement(String enhancement) {
		this.enhancement = enhancement;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	/**
	 * id_Item is filled from index 0 by both the listing and published layouts. It stays "" for a
	 * buy request, which puts index 0 into form_id.
	 */
	public String getId_Item() {
		return id_Item;
	}
	public String getCut() {
		return Cut;
	}
	
	/**
	 * gradingLab is the one quality field shared by the listing and buy-request layouts, at
	 * indices 13 and 11.
	 */
	public String getGradingLab() {
		return gradingLab;
	}
	public void setGradingLab(String gradingLab) {
		this.gradingLab = gradingLab;
	}
	/**
	 * Guaranteed_Availability, Photo_Img, Certificate_Img, Customer and Total_Price are read only
	 * by the listing layout, from indices 2, 6, 7, 11 and 12.
	 */
	public String getGuaranteed_Availability() {
		return Guaranteed_Availability;
	}
	public String getCarat() {
		return Carat;
	}
	public String getColor() {
		return Color;
	}
	public String getClarity() {
		return Clarity;
	}
	public String getPhoto_Img() {
		return Photo_Img;
	}
	public String getCertificate_Img() {
		return Certificate_Img;
	}
	public String getCertificate() {
		return Certificate;
	}
	public String getMake() {
		return Make;
	}
	/**
	 * Asking_Price comes from index 10 in a listing and index 8 in a published entry. It stays the
	 * raw text from the list; no number is kept.
	 */
	public String getAsking_Price() {
		return Asking_Price;
	}
	public String getCustomer() {
		return Customer;
	}
	public String getTotal_Price() {
		return Total_Price;
	}
	public String getLocation() {
		return Location;
	}
	public String getCertificate_Number() {
		return Certificate_Number;
	}
	public String getMeasurements() {
		return Measurements;
	}
	public String getTotal_Depth() {
		return Total_Depth;
	}
	public String getTable_Width() {
		return Table_Width;
	}
	public String getCrown_Height() {
		return Crown_Height;
	}
	public String getPavilion_Depth() {
		return Pavilion_Depth;
	}
	public String getPolish() {
		return Polish;
	}
	public String getSymmetry() {
		return Symmetry;
	}
	public String getCulet_Size() {
		return Culet_Size;
	}
	public String getCulet_Condition() {
		return Culet_Condition;
	}
	public String getGraining() {
		return Graining;
	}
	public String getGirdle() {
		return Girdle;
	}
	public String getFluorescence() {
		return Fluorescence;
	}
	/**
	 * Contact getters return whichever layout filled them, or "" for a published entry, which
	 * reads no contact columns.
	 */
	public String getContactPerson() {
		return ContactPerson;
	}
	public String getPhone() {
		return Phone;
	}
	public String getTel_2() {
		return Tel_2;
	}
	public String getFax() {
		return Fax;
	}
	public String getEmail() {
		return Email;
	}
	public String getSupplierStockRef() {
		return supplierStockRef;
	}
	/**
	 * Setters for the listing fields assign directly, with no trimming or validation.
	 */
	public void setId_Item(String id_Item) {
		this.id_Item = id_Item;
	}
	public void setCut(String cut) {
		Cut = cut;
	}
	public void setGuaranteed_Availability(String guaranteed_Availability) {
		Guaranteed_Availability = guaranteed_Availability;
	}
	public void setCarat(String carat) {
		Carat = carat;
	}
	public void setColor(String color) {
		Color = color;
	}
	public void setClarity(String clarity) {
		Clarity = clarity;
	}
	public void setPhoto_Img(String photo_Img) {
		Photo_Img = photo_Img;
	}
	public void setCertificate_Img(String certificate_Img) {
		Certificate_Img = certificate_Img;
	}
	public void setCertificate(String certificate) {
		Certificate = certificate;
	}
	public void setMake(String make) {
		Make = make;
	}
	public void setAsking_Price(String asking_Price) {
		Asking_Price = asking_Price;
	}
	public void setCustomer(String customer) {
		Customer = customer;
	}
	public void setTotal_Price(String total_Price) {
		Total_Price = total_Price;
	}
	public void setLocation(String location) {
		Location = location;
	}
	public void setCertificate_Number(String certificate_Number) {
		Certificate_Number = certificate_Number;
	}
	public void setMeasurements(String measurements) {
		Measurements = measurements;
	}
	public void setTotal_Depth(String total_Depth) {
		Total_Depth = total_Depth;
	}
	public void setTable_Width(String table_Width) {
		Table_Width = table_Width;
	}
	public void setCrown_Height(String crown_Height) {
		Crown_Height = crown_Height;
	}
	public void setPavilion_Depth(String pavilion_Depth) {
		Pavilion_Depth = pavilion_Depth;
	}
	public void setPolish(String polish) {
		Polish = polish;
	}
	public void setSymmetry(String symmetry) {
		Symmetry = symmetry;
	}
	public void setCulet_Size(String culet_Size) {
		Culet_Size = culet_Size;
	}
	public void setCulet_Condition(String culet_Condition) {
		Culet_Condition = culet_Condition;
	}
	public void setGraining(String graining) {
		Graining = graining;
	}
	public void setGirdle(String girdle) {
		Girdle = girdle;
	}
	public void setFluorescence(String fluorescence) {
		Fluorescence = fluorescence;
	}
	public void setContactPerson(String contactPerson) {
		ContactPerson = contactPerson;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public void setTel_2(String tel_2) {
		Tel_2 = tel_2;
	}
	public void setFax(String fax) {
		Fax = fax;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public void setSupplierStockRef(String supplierStockRef) {
		this.supplierStockRef = supplierStockRef;
	}
	/**
	 * Leaves every field at "" and logs nothing, so all values must come through the setters.
	 */
	public Diamond(){}
	
	
	/**
	 * The colour-intensity bounds, like the measurement, height, width and length bounds below,
	 * are never filled from a list; only these setters write them.
	 */
	public String getColor_intensity_from() {
		return color_intensity_from;
	}
	public String getColor_intensity_to() {
		return color_intensity_to;
	}
	public void setColor_intensity_from(String color_intensity_from) {
		this.color_intensity_from = color_intensity_from;
	}
	public void setColor_intensity_to(String color_intensity_to) {
		this.color_intensity_to = color_intensity_to;
	}
	/**
	 * Measurement bounds are numbered 1 to 3 for each end of the range and have no link to the
	 * single Measurements string or to measurements_string.
	 */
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
	 * Height, width and length bounds are printed by toString, unlike the measurement bounds
	 * above.
	 */
	public String getHeight_from() {
		return height_from;
	}
	public String getHeight_to() {
		return height_to;
	}
	public String getWidth_from() {
		return width_from;
	}
	public String getWidth_to() {
		return width_to;
	}
	public String getLength_from() {
		return length_from;
	}
	public String getLength_to() {
		return length_to;
	}
	public void setHeight_from(String height_from) {
		this.height_from = height_from;
	}
	public void setHeight_to(String height_to) {
		this.height_to = height_to;
	}
	public void setWidth_from(String width_from) {
		this.width_from = width_from;
	}
	public void setWidth_to(String width_to) {
		this.width_to = width_to;
	}
	public void setLength_from(String length_from) {
		this.length_from = length_from;
	}
	public void setLength_to(String length_to) {
		this.length_to = length_to;
	}
	/**
	 * colorOverture is the last field printed by toString.
	 */
	public String getColorOverture() {
		return colorOverture;
	}
	public void setColorOverture(String colorOverture) {
		this.colorOverture = colorOverture;
	}

	/**
	 * netoralFencyColor and treatedColor are printed by toString right after Color.
	 */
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

	/**
	 * Builds name=value pairs in a fixed order. A null field prints as "null" through string
	 * concatenation. State, the six measurement bounds and the four listing quality fields are not
	 * included.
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
				+ ", length_to=" + length_to + ", colorOverture="
				+ colorOverture + "]";
	}

	
	
}
