/*
 * Supplies Portuguese text for the user-interface strings as a ListResourceBundle under the
 * VariusString base name that VariusResource loads. ResourceBundle reads the pairs through
 * getContents and answers getString lookups from them. A lookup matches only an identical key, so
 * the trailing space in "Login and Password for " is part of that key.
 */
package com.brirolor.appls.varius.resource;

import java.util.ListResourceBundle;

/**
 * getBundle selects this class by name, using the base name VariusString plus the _br suffix.
 */
public class VariusString_br extends ListResourceBundle
{
  /**
   * Each row is a {key, value} pair, mostly English keys with Portuguese values, while the patent
   * and warning rows use the Portuguese text as both key and value. Name appears twice with one
   * value, so either row yields Nome. {0} and XXX stay as literal text because getString returns
   * values unformatted. The rows from FILE_ to HELP_ABOUT hold single letters chosen per language;
   * for example, FILE_ is A here but F in the English bundle.
   */
  static final Object[][] contents = { { "Remove Cache", "Remover cache" }, { "Remove Cache and Source", "Remover cache e origem" }, { "Source Size", "Tamanho da origem" }, { "Cache Size", "Tamanho da cache" }, { "Total Size", "Tamanho total" }, { "Date", "Data" }, { "PPML", "PPML" }, { "Variable Data Resource Management", "Gerenciamento de recursos de dados variáveis" }, { "All", "Tudo" }, { "Environment Name", "Nome do ambiente" }, { "All Environment", "Todo o ambiente" }, { "Enivironment", "Ambiente" }, { "Fiery PPML Environment", "Ambiente PPML do Fiery" }, { "All Environments", "Todos os ambientes" }, { "Back", "Atrás" }, { "OK", "OK" }, { "PPML Resources", "Recursos PPML" }, { "The environment \"XXX\" was deleted from the server. The information is no longer available", "O ambiente \"XXX\" foi excluído do servidor. As informações não estão mais disponíveis" }, { "Login and Password for ", "Login e senha para " }, { "Admistrator", "Admistrador" }, { "Password", "Senha" }, { "Login", "Login" }, { "Cancel", "Cancelar" }, { "Fiery VDP Resource Manager", "Gerenciador de recursos VDP do Fiery" }, { "Fiery Servers", "Servidores do Fiery" }, { "File", "Arquivo" }, { "Exit", "Sair" }, { "Quit", "Encerrar" }, { "Name", "Nome" }, { "Actions", "Ações" }, { "Server", "Servidor" }, { "Connect...", "Conectar..." }, { "Disconnect", "Desconectar" }, { "Refresh", "Atualizar" }, { "Help", "Ajuda" }, { "About...", "Sobre..." }, { "Do you really want to exit?", "Deseja realmente sair?" }, { "Fiery VDP Resource Manager - Exit", "Gerenciador de recursos VDP do Fiery - Sair" }, { "Name", "Nome" }, { "Error", "Erro" }, { "Total Size:", "Tamanho total:" }, { "object(s)", "objeto(s)" }, { "The environment was deleted from the server. The information is no longer available", "O ambiente foi excluído do servidor. As informações não estão mais disponíveis" }, { "Copyright © 2001\nElectronics for Imaging, Inc.\nTodos os direitos reservados.", "Copyright © 2001\nAcme Print Works Ltd.\nTodos os direitos reservados." }, { "Patente # {0} dos EUA", "Patente # {0} dos EUA" }, { "Aviso: Este programa está protegido por leis de copyright e tratados internacionais. A reprodução ou distribuição não autorizada deste programa, ou de qualquer parte dele, pode resultar em severas penalidades civis e criminais, e será executada no máximo permitido na lei.", "Aviso: Este programa está protegido por leis de copyright e tratados internacionais. A reprodução ou distribuição não autorizada deste programa, ou de qualquer parte dele, pode resultar em severas penalidades civis e criminais, e será executada no máximo permitido na lei." }, { "FILE_", "A" }, { "ACTIONS_", "U" }, { "SERVER_", "S" }, { "HELP_", "D" }, { "FILE_EXIT", "S" }, { "ACTIONS_REMOVE_CACHE", "H" }, { "ACTIONS_REMOVE_CACHE_AND_SOURCE", "G" }, { "SERVER_CONNECT", "C" }, { "SERVER_DISCONNECT", "D" }, { "SERVER_REFRESH", "A" }, { "HELP_ABOUT", "S" } };

	/**
	 * ListResourceBundle calls this to build its key table.
	 */
	public Object[][] getContents()
	{
		// Hands back the shared static array, not a copy.
		return contents;
	}
}
