/*
 * Global, static storage for the hexagram currently being read, its per-line texts, and two
 * calculation counters. All fields are static, so every caller shares one copy. The singleton
 * instance exists only so callers can reach the instance setters, which also write static fields.
 * inicializar must run before setLinea, because the line lists start out null.
 */
package com.evlatro.ichingpredictions.Managers;

import java.util.ArrayList;

public class DataManager {
	//----------------------------------------------------------
	//VARIABLES GLOBALES
	//----------------------------------------------------------
	public static Boolean isConsulta;

	public static String numeroHexa;
	public static String nombreHexa;
	public static String aboveHexa;
	public static String belowHexa;
	public static String significadoHexa;
	public static String juicioHexa;
	public static String imagenHexa;
	public static String urlImagen;
	public static String urlWeb;
	public static String select;
	
	public static Boolean isOriginal;

	//LINEAS
	public static int numLineas;
	public static ArrayList<String> lineaNombre;
	public static ArrayList<String> lineaSignificado;
	public static ArrayList<String> lineaDescripcion;
	
	//CALCULO
	public static int numHexaCalculo;
	public static int numComplementoCalculo;

	//----------------------------------------------------------
	//INSTANCIA
	//----------------------------------------------------------
	private static final DataManager INSTANCE = new DataManager();
	//----------------------------------------------------------
	//GETTERS Y SETTERS
	//----------------------------------------------------------
	public static DataManager getInstance() {
		return INSTANCE;
	}
	//----------------------------------------------------------
	//inicializadores
	//----------------------------------------------------------
	public static void inicializar()
	{
		// Creates fresh lists, discarding any lines from a previous hexagram, and resets the count
		// to match their empty size. isConsulta, select, isOriginal and the calculation counters
		// are left untouched.
		lineaNombre = new ArrayList<String>(); lineaSignificado = new ArrayList<String>(); lineaDescripcion = new ArrayList<String>();
		numeroHexa = new String(); nombreHexa = new String(); aboveHexa = new String(); belowHexa = new String();
		significadoHexa = new String(); juicioHexa= new String(); imagenHexa = new String(); urlImagen = new String();
		urlWeb = new String(); numLineas = 0;
	}
	
	public static void inicializarCalculo()
	{
		// Reset separately from inicializar, so clearing hexagram data keeps any running
		// calculation.
		numHexaCalculo = 0; numComplementoCalculo = 0;
	}
	
	//----------------------------------------------------------
	//seters
	//----------------------------------------------------------
	public void setHexa(String pNumeroHexa,String pNombreHexa, String pAboveHexa,String pBelowHexa, String pSignificadoHexa,String pJuicioHexa, String pImagenHexa,String pUrlImagen,String pUrlWeb){
		// Replaces all nine header fields at once and leaves the line lists as they are.
		numeroHexa = pNumeroHexa;
		nombreHexa = pNombreHexa;
		aboveHexa = pAboveHexa;
		belowHexa = pBelowHexa;
		significadoHexa = pSignificadoHexa;
		juicioHexa = pJuicioHexa;
		imagenHexa = pImagenHexa;
		urlImagen = pUrlImagen;
		urlWeb = pUrlWeb;
	}
	public void setLinea(String pNombreLinea, String pSignificadoLinea, String pDescripcionLinea){
		
		// Appends to all three lists together, so index i in each list describes the same line,
		// and numLineas always equals each list's size, duplicates included.
		lineaNombre.add(pNombreLinea);
		lineaSignificado.add(pSignificadoLinea);
		lineaDescripcion.add(pDescripcionLinea);
		numLineas+=1;
	}

}
