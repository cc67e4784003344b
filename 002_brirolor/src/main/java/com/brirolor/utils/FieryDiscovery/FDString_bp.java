/*
 * Supplies Portuguese display strings keyed by the English UI text, as a ListResourceBundle whose
 * getContents returns the table. Under ResourceBundle naming, the _bp suffix is picked for a
 * locale whose language code is "bp". Keys are the exact English strings passed to
 * FDResource.getString, so a changed key must change in every FDString table.
 */
package com.brirolor.utils.FieryDiscovery;

import java.util.ListResourceBundle;

public class FDString_bp extends ListResourceBundle
{

	/**
	 * Each row is {key, translation}. "Device Name" and "Name" appear twice with the same text, so
	 * the later row replaces the earlier with no change. A key such as "IP Address with Subnet"
	 * has no row here; its lookup goes to parent bundles and, failing those, FDResource.getString
	 * returns the key.
	 */
	static final Object[][] contents = 
	{
		{"Add", "Adicionar"},
		{"Reset Login", "Reconfig início sessão"},
		{"Error", "Erro"},
		{"OK", "OK"},
		{"Cancel", "Cancelar"},
		{"Apply", "Aplicar"},
		{"Remove", "Remover"},
		{"Yes", "Sim"},
		{"No", "Não"},
		{"Close", "Fechar"},
		{"Modify...", "Modificar..."},
		{"Available Servers", "Serveurs disponíveis"},
		{"Advanced...", "Avançada..."},
	
		{"Refresh", "Atualizar"},
		{"Server DNS Name", "Nome DNS do Name"},
		{"(or IP address)", "(ou endereço de IP)"},
		{"Edit My Server List", "Editar Minha lista de Serveurs"},
		{"AutoSearch", "Pesquisa automática"},
		{"Manual", "Manual"},
		{"New Server", "Novo Serveur"},
		{"Enter1", "Digite o nome DNS do Serveur ou o endereço "},
		{"Enter2", "de IP exatamente como configurado no Serveur."},
		{"My Server List", "Minha lista de Serveur"},
		{"Name", "Nome"},
		{"Device Name", "Nome do dispositivo"},
		{"IP Address", "Endereço de IP"},
		{"The host is not reachable.  Do you still want to add to the list?", "O host não pode ser acessado. Deseja adicionar à lista?"},
		{"The Server already exists in the list!", "O Serveur já existe na lista!"},
		{"Please select at least one Server", "Selecione, pelo menos, um Serveur"},
		{"Device Name", "Nome do dispositivo"},
		{"Use Nickname", "Usar apelido"},
		{"Name", "Nome"},
		{"Modify Server Attributes", "Modificar atributos do Serveur"},
		{"The nickname already exists!", "O apelido já existe!"},
		{"Please enter nickname.", "Digite o apelido."},
		{"Subnet", "Subrede"},
		{"From IP", "Do IP"},
		{"To IP", "Para IP"},
		{"Search", "Pesquisar"},
		{"Advanced Search", "Pesquisa avançada"},
		{"IP Range", "Intervalo de IP"},
		{"Subnets", "Subredes"},
		{"IP Ranges / Subnets", "Intervalos de IP/Subredes"},
		{"Parameter Type", "Tipo do parâmetro"},
		{"Invalid Subnet value.", "Valor de subrede inválido."},
		{"Searching for Servers.............", "Pesquisando Serveurs............."},
		{"Stop", "Parar"},
		{"Found so far:", "Encontrado(s) até agora:"},
		{"Server Search", "Pesquisa do Serveur"},
		{"No Server Found.", "Nenhum Serveur encontrado."},
		{"Unknown", "Desconhecido"},
		{"No Servers configured, please select a Server.", "Nenhum Serveur configurado. Selecione um Serveur."},
		{"Warning", "Aviso"},
		{"online", "on-line"},
		{"offline", "off-line"},	
	};

	public Object[][] getContents()
	{
	return contents;
	}
}
