/*
 * Supplies European Portuguese display text for the discovery dialogs as a ListResourceBundle.
 * ResourceBundle.getBundle matches this class through its _pt_PT suffix when the locale has
 * language Portuguese and country Portugal, trying it ahead of any language-only pt bundle. Keys
 * missing here fall back along the parent chain.
 */
package com.brirolor.utils.FieryDiscovery;

import java.util.ListResourceBundle;

public class FDString_pt_PT extends ListResourceBundle
{

	static final Object[][] contents=
	{

		{"Add","Adicionar"},
		{"Reset Login","Reconfig in\u00edcio sess\u00e3o"},
		{"Error","Erro"},
		{"OK","OK"},
		{"Cancel","Cancelar"},
		{"Apply","Aplicar"},
		{"Remove","Remover"},
		{"Yes","Sim"},
		{"No","N\u00e3o"},
		{"Close","Fechar"},
		{"Modify...","Modificar..."},

// Search

		{"Available Servers","Servers Dispon\u00edveis"},
		{"Advanced...","Avan\u00e7ada..."},
		{"Refresh","Actualizar"},

// Manually add Server

		{"Server DNS Name","Nome DNS do Server"},
		{"(or IP address)","(ou endere\u00e7o IP)"},
		{"Edit My Server List","Editar Minha Lista Server"},
		{"AutoSearch","Auto-Pesquisa"},
		{"Manual","Manual"},
		{"New Server","Novo Server"},
		{"Enter1","Introduzir o nome DNS do Server ou o"},
		{"Enter2","endere\u00e7o IP como configurado no Server."},

// Edit Printer List

		{"My Server List","Minha Lista Server"},
		{"Name","Nome"},
		{"Device Name","Nome do Dispositivo"},
		{"IP Address", "Endere\u00e7o IP"},
		{"The host is not reachable.  Do you still want to add to the list?","O anfitri\u00e3o est\u00e1 inating\u00edvel. Ainda deseja adicionar \u00e0 lista?"},
		{"The Server already exists in the list!","O Server j\u00e1 existe na lista!"},
		{"Please select at least one Server","Seleccione, pelo menos, um Server"},


// Modify Printer Attributes

		{"Device Name","Nome do Dispositivo"},
		{"Use Nickname","Utilizar Alcunha"},
		{"Name","Nome"},
		{"Modify Server Attributes","Modificar Atributos do Server"},
		{"The nickname already exists!", "A alcunha j\u00e1 existe!"},
		{"Please enter nickname.", "Introduza uma alcunha."},

// Advanced Search

		{"Subnet","Subrede"},
		{"From IP","De IP"},
		{"To IP","Para IP"},
		{"Search","Pesquisar"},
		{"Advanced Search", "Pesquisa Avan\u00e7ada"},
		{"IP Range","Intervalo IP"},
		{"Subnets","Subredes"},
		{"IP Ranges / Subnets", "Intervalos IP / Subredes"},
		{"Parameter Type", "Tipo de Par\u00e2metro"},
		{"Invalid Subnet value.",	"Valor de Subrede Inv\u00e1lido."},

// Searching for Server

		{"Searching for Servers.............","A Pesquisar Servers............."},
		{"Stop", "Parar"},
		{"Found so far:", "Encontrados at\u00e9 agora:"},
		{"Server Search", "Pesquisa do Server"},
		{"No Server Found.", "Nenhum Server Encontrado."},

// General

		{"Unknown", "Desconhecido"},
		{"No Servers configured, please select a Server.", "Nenhum servidor de Server configurado. Selecione um Server."},
		{"Warning", "Advert\u00eancia"},
		{"online","online"},
		{"offline","offline"}

	};

	/**
	 * Returns the shared static array itself; ListResourceBundle reads it lazily on the first
	 * lookup and keeps the map it builds.
	 */
	public Object [][] getContents()
	{
		return contents;
	}

}
