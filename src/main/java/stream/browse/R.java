package stream.browse;

public final class R {

    public static final class layout {
        public static final int popup = 2131492895;
        public static final int exit_dialog = 2131492923;
        public static final int activity_legendados = 2131492930;
        public static final int activity_main = 2131492936;
        public static final int activity_manutec = 2131492937;
        public static final int activity_player = 2131492988;
        public static final int activity_sha = 2131492993;
    }

    public static final class mipmap {
        public static final int ic_home = 2131165340;
    }

    public static final class id {
        public static final int no_tv = 2131296361;
        public static final int yes_tv = 2131296362;
        public static final int main_layout = 2131296371;
        public static final int design_bottom_sheet = 2131296444;
        public static final int viewer = 2131296503;
        public static final int imageView1 = 2131296533;
        public static final int imageView2 = 2131296537;
        public static final int imageView3 = 2131296538;
        public static final int icon4 = 2131296539;
        public static final int Contenido = 2131296570;
        public static final int Header = 2131296571;
        public static final int tab_one = 2131296574;
        public static final int Tab2 = 2131296578;
        public static final int tab_three = 2131296579;
        public static final int Tab4 = 2131296580;
        public static final int animacao_carregar_layout = 2131296582;
        public static final int adm = 2131296584;
        public static final int Payer = 2131296585;
        public static final int videodownloader = 2131296588;
        public static final int idm = 2131296591;
        public static final int nav_holder = 2131296609;
        public static final int lista_filme = 2131296617;
        public static final int sem_informacao_ = 2131296619;
        public static final int animacao_carregar = 2131296620;
        public static final int swipe = 2131296817;
        public static final int title_tv = 2131296818;
        public static final int msg_tv = 2131296819;
        public static final int texto_da_secao_ = 2131296854;
        public static final int texto_descricao = 2131296858;
        public static final int textoTopico_da_secao = 2131296860;
        public static final int mensagem = 2131296868;
        public static final int erro = 2131296875;
        public static final int textoInicializando = 2131296877;
        public static final int view_content = 2131296915;
        public static final int GlobalScroll = 2131296919;
        public static final int vidro = 2131296920;
        public static final int WebSetting = 2131296921;
    }
}
