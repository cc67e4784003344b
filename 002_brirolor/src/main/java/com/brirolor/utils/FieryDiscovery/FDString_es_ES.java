/*
 * Supplies Spanish display strings for Locale("es", "ES"), which FDResource.getMatchingLocale
 * returns for any "es" language. The _es_ES class suffix is what ResourceBundle.getBundle matches
 * for that language and country, and getContents returns the table that ListResourceBundle reads
 * keys from.
 */
package com.brirolor.utils.FieryDiscovery;

import java.util.ListResourceBundle;

public class FDString_es_ES extends ListResourceBundle
{

	/**
	 * Rows map the English UI text to its Spanish wording, so keys here must stay identical to
	 * those passed to FDResource.getString and used in the other FDString tables. The two "Device
	 * Name" rows and two "Name" rows have equal values, so the later duplicate has no effect.
	 * "Enter1" and "Enter2" form one sentence across two keys, and "IP Address with Subnet" has no
	 * row, so it falls back to parent bundles and then to the key.
	 */
	static final Object[][] contents = 
	{
		{"Add", "Agregar"},
		{"Reset Login", "Restablecer sesión"},
		{"Error", "Error"},
		{"OK", "Aceptar"},
		{"Cancel", "Cancelar"},
		{"Apply", "Aplicar"},
		{"Remove", "Quitar"},
		{"Yes", "Sí"},
		{"No", "No"},
		{"Close", "Cerrar"},
		{"Modify...", "Modificar..."},
		{"Available Servers", "Servidores disponibles"},
		{"Advanced...", "Avanzada..."},
		{"Refresh", "Actualizar"},
		{"Server DNS Name", "Nombre DNS de Servidor"},
		{"(or IP address)", "(o dirección IP)"},
		{"Edit My Server List", "Editar Mis Servidores"},
		{"AutoSearch", "Búsqueda automática"},
		{"Manual", "Manual"},
		{"New Server", "Nuevo Servidor"},
		{"Enter1", "Introduzca el nombre DNS o la dirección IP del Servidor"},
		{"Enter2", "exactamente como está configurado en el Servidor."},
		{"My Server List", "Mis Servidores"},
		{"Name", "Nombre"},
		{"Device Name", "Dispositivo"},
		{"IP Address", "Dirección IP"},
		{"The host is not reachable.  Do you still want to add to the list?", "Imposible comunicarse con el host.  ¿Desea agregarlo a la lista a pesar de ello?"},
		{"The Server already exists in the list!", "Este Servidor ya se encuentra en la lista."},
		{"Please select at least one Server", "Seleccione al menos un Servidor"},
		{"Device Name", "Dispositivo"},
		{"Use Nickname", "Usar nombre común"},
		{"Name", "Nombre"},
		{"Modify Server Attributes", "Modificar atributos del Servidor"},
		{"The nickname already exists!", "Este nombre común ya existe."},
		{"Please enter nickname.", "Introduzca el nombre común."},
		{"Subnet", "Subred"},
		{"From IP", "De IP"},
		{"To IP", "A IP"},
		{"Search", "Buscar"},
		{"Advanced Search", "Búsqueda avanzada"},
		{"IP Range", "Rango de IP"},
		{"Subnets", "Subredes"},
		{"IP Ranges / Subnets", "Rangos de IP/subredes"},
		{"Parameter Type", "Tipo de parámetro"},
		{"Invalid Subnet value.", "Valor de subred no válido."},
		{"Searching for Servers.............", "Buscando equipos Servidores............."},
		{"Stop", "Parar"},
		{"Found so far:", "Encontrados:"},
		{"Server Search", "Buscar Servidor"},
		{"No Server Found.", "No se encontró ningún Servidor."},
		{"Unknown", "Desconocido"},
		{"No Servers configured, please select a Server.", "No hay ningún servidor Servidores configurado. Seleccione un Servidor."},
		{"Warning", "Advertencia"},
		{"online", "online"},
		{"offline", "offline"},	
	};

	public Object[][] getContents()
	{
		return contents;
	}
}
